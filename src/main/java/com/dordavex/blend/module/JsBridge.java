/*
 * Exposes methods that page JavaScript in a WebView can call: clipboard copy, dialing, loading
 * HTML or URLs, opening a web fragment or a chat link, toasts, setting the validation flag and
 * switching accounts. Work that touches views is handed to LoadDataRunnable or LoadUrlRunnable and
 * posted to a view, so the WebView is driven from its own thread. openFragment and switchAccount
 * cast context to Activity. The no-argument constructor leaves all three fields null.
 */
package com.dordavex.blend.module;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.module.user.fragment.UserWebfragment;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

public class JsBridge {
    Context context;
    TextView titleView;
    WebView webView;

    public JsBridge() {
    }

    public JsBridge(Context context, WebView webView, TextView titleView) {
        this.titleView = titleView;
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void copyToClipboard(String text) {
        // Null or empty text is ignored; otherwise the text replaces the primary clip under the
        // label "simple text".
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("simple text", text));
        }
    }

    @JavascriptInterface
    public void dial(String phoneNumber) {
        // If formatPhone returns null, the dial intent starts with no number. Any exception from
        // formatting or starting is printed and not rethrown to the page.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            String cleanNumber = CommonUtils.formatPhone(phoneNumber);
            if (cleanNumber != null) {
                intent.setData(Uri.parse("tel:" + cleanNumber));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void loadHtml(String htmlSource) {
        // The load is posted through titleView, not webView, so with no title view the HTML is
        // dropped.
        if (titleView != null) {
            titleView.post(new LoadDataRunnable(this, htmlSource));
        }
    }

    @JavascriptInterface
    public void loadUrl2(String url) {
        webView.post(new LoadUrlRunnable(this, url));
    }

    @JavascriptInterface
    public void notifyResult(String statusCode, String message) {
    }

    @JavascriptInterface
    public void onEvent(String type) {
    }

    @JavascriptInterface
    public void openDownload(String filename, String url) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filename)) {
            // A URL ending in ".apk" is downloaded only when CommonUtils.isAppInstalled, called
            // with filename, reports false. Any other URL is loaded in the same WebView. An empty
            // url or filename does nothing.
            if (url.endsWith(".apk")) {
                if (!CommonUtils.isAppInstalled(context, filename)) {
                    CommonUtils.downloadApk(context, url);
                }
            } else {
                webView.post(new LoadUrlRunnable(this, url));
            }
        }
    }

    @JavascriptInterface
    public void openFragment(String fragmentName, boolean hasUserInfo) {
        int FRAGMENT_ORDINARY = 1;
        int FRAGMENT_SIMPLE = 2;

        // The fragment goes into the container resolved by the name "contentFrame" and is put on
        // the back stack, so back removes it. hasUserInfo true selects FRAGMENT_SIMPLE (2), false
        // selects FRAGMENT_ORDINARY (1).
        FragmentTransaction transaction = ((Activity) this.context).getFragmentManager().beginTransaction();
        transaction.add(ResourceUtils.getResourceId(this.context, "contentFrame", "id"), UserWebfragment.newInstance(hasUserInfo ? FRAGMENT_SIMPLE : FRAGMENT_ORDINARY, fragmentName, true));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @JavascriptInterface
    public void openQq(String qqNumber) {
        // A null result from parseQq shows an error toast. Otherwise a VIEW intent for the chat
        // link is started, and a failure to start it, such as no app handling the scheme, is
        // printed.
        String cleanNumber = CommonUtils.parseQq(qqNumber);
        if (cleanNumber != null) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + cleanNumber;
            try {
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(qqUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.context, "QQ格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void setValidate(boolean isValidated) {
        // Only sets the flag; passing false never clears AppConfig.isValidate.
        if (isValidated) {
            AppConfig.isValidate = true;
        }
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void switchAccount() {
        // 网页的调用在后台线程，返回要在主线程
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).onBackPressed();
            }
        });
        // Posted from the calling thread right after the back press is queued, so this event may
        // be delivered before that back press runs.
        EventBus.getInstance().postResult(3, "切换账号", 1000);
    }
}
