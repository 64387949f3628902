/*
 * Payment web screen. Once the activity exists, it sets up the WebView with a placeholder page.
 * When the payment type is 2, it also shows a loading dialog and asks the PayRequest presenter for
 * a pay link. onPayLink then routes that link. The adaaquick pay class goes to the Alipay SDK on a
 * worker thread, with the result posted to a Handler. Non-web schemes go to other apps through
 * intents, and http or https links load in the WebView. Errors and an empty link close the screen.
 */
package com.galneza.module.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.payment.PayRequestHandler;
import com.galneza.module.payment.contract.PayRequest;
import com.galneza.module.payment.contract.PayRequestView;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.Map;

public class PayWebFragment extends PayBaseFragment implements PayRequestView {
    /**
     * Set through setPresenter; onActivityCreated calls request on it, so it must be set by then.
     */
    PayRequest callback;

    WebView webView;

    LoadingDialog loadingDialog;
    /**
     * Receives the Alipay result map posted from the worker thread in handleAdaQuick as message
     * what 1.
     */
    private Handler mPayRequestHandler = new AlipayResultHandler(this);

    public PayWebFragment() {
        // Builds the request presenter with this fragment as view; the instance is not stored
        // here, so callback is filled only through setPresenter.
        new PayRequestHandler(this);
    }

    private void showLoading(final String msg) {
        // The dialog is built once and is not cancelable. msg is applied only on that first build,
        // so later calls reshow the dialog with its first message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false).setMessage(msg).setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style")).setCloseListener(new EmptyViewClickListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    private void initWebView() {
        // webView is assigned in createContentView, so this method must run after it.
        webView.setVerticalScrollBarEnabled(false);// 纵向滚动条
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        webView.getSettings().setSaveFormData(false);// 设置不保存表单数据
        webView.getSettings().setSavePassword(false);// 设置不保存用户输入的密码
        // JavaScript is on because pay pages load in this view, while saving form data and
        // passwords stays off.
        webView.getSettings().setJavaScriptEnabled(true); // 允许使用 JavaScript
        webView.getSettings().setBuiltInZoomControls(false);// 设置不显示ZOOM工具条
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 设置允许JS弹窗

        webView.requestFocus(View.FOCUS_DOWN);// 获得焦点
        webView.setOnTouchListener(new WebTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        // Placeholder page that stays until a pay link loads, or stays for good when no request is
        // made.
        webView.loadData("<!DOCTYPE HTML><html><body><div style=\"position:absolute;left:50%;top:50%\"><h1>正在尝试中...</h1></div></body></html>",
                "text/html", "utf-8");
    }

    void hideLoading() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View content = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_webview",
                "layout"), container, false);
        webView = (WebView) content.findViewById(ResourceUtils.getResourceId(
                getActivity(), "wv_pay", "id"));
        return content;
    }

    /**
     * payV2 blocks until the user finishes, hence the worker thread. The activity is captured
     * beforehand so the worker never calls getActivity, and the result map travels as message what
     * 1.
     */
    void handleAdaQuick(final String url) {
        // 支付宝 App 支付：子线程调起，结果由 mPayRequestHandler 处理
        final Activity host = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The true flag asks the SDK to show its own loading UI.
                Map<String, String> result = new PayTask(host).payV2(url, true);
                mPayRequestHandler.sendMessage(mPayRequestHandler.obtainMessage(1, result));
            }
        }).start();
    }

    /**
     * 处理非网页地址；返回 true 表示已处理，false 表示需要由 WebView 加载
     */
    boolean handleUrl(String url) {
        // Starts as handled, and only plain http: or https: links clear it. A failed launch still
        // returns true, so such a link is never loaded in the WebView. For example, "market:..."
        // goes to ACTION_VIEW and returns true, while "https:..." returns false.
        boolean bRet = true;
        if (url.startsWith("weixin://")) {
            try {
                startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
            } catch (Exception ingore) {
                showToast("请先安装微信");
                ingore.printStackTrace();
            }
        } else if (url.startsWith("adaas://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The parsed intent is limited to browsable activities, and its explicit component
                // and selector are cleared, so the URI alone cannot name a specific target.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Request code -1 asks for no result; startActivityIfNeeded does not launch when
                // this activity would itself be the handler.
                getActivity().startActivityIfNeeded(intent, -1);
            } catch (Exception ingore) {
                showToast("请先安装支付宝");
                ingore.printStackTrace();
            }
        } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception ingore) {
                ingore.printStackTrace();
            }
        } else {
            bRet = false;
        }
        return bRet;
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        showToast(msg);
        // Any error hides the dialog, shows a toast and closes the screen.
        finish();
    }

    @Override
    public void onPayLink(String payClass, String url) {
        hideLoading();
        // A null or empty link ends the screen at once.
        if (TextUtils.isEmpty(url)) {
            showToast("充值链接为空");
            finish();
            return;
        }
        // adaaquick links go to the native SDK instead of through handleUrl or the WebView.
        if ("adaaquick".equals(payClass)) {
            handleAdaQuick(url);
        } else {
            if (!handleUrl(url)) {
                // handleUrl returns false only for http: or https: links, and this check accepts
                // both.
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void setPresenter(PayRequest callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();
        // Only payment type 2 fetches a link; other types keep the placeholder page and make no
        // request.
        if (paymentInfo.getType() == 2) {
            showLoading("正在加载数据...");

            // onPayLink and showError both hide this loading dialog when they are called.
            callback.request(paymentInfo);
        }

    }
}
