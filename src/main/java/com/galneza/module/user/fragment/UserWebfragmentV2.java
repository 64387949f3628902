/*
 * Shows a locally stored HTML page in a WebView and gives that page a JavaScript bridge to act on
 * the app. Through it the page can dial numbers, open other apps, copy text, read and write a
 * string cache, save credentials, start a payment, show coupons and refresh the float point.
 * onCreate sets up the cache and package name, onCreateView builds and configures the WebView, and
 * onActivityCreated loads the page, after which UserWebViewClient jumps to the requested tab.
 * Account switching goes through needsReload and FragmentHandler: switchLogin schedules the switch
 * message, openAppUrl can cancel it, and onResume sends it again if the flag is still set.
 */
package com.galneza.module.user.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.ui.CouponDialogFragment;
import com.galneza.module.point.FloatManager;
import com.galneza.remote.bean.AccountParams;
import com.galneza.remote.bean.CouponDao;
import com.galneza.user.UserManager;
import com.galneza.utils.AppCacheStore;
import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWebfragmentV2 extends BaseFragment implements View.OnClickListener {
    public static final String TAB_NOTICE = "notice";
    public static final String TAB_ACCOUNT = "account";
    static final int MSG_SWITCH_ACCOUNT = 1;
    /**
     * Static, so every instance shares it; onCreate sets it and resolveActionUrl reads it to name
     * the page directory.
     */
    private static String packageName;
    /**
     * Created in onCreate. The page's key/value cache lives under "web_info" and the float read
     * times under "account_file_name".
     */
    AppCacheStore appCache;
    WebView webView;
    private ImageView closeButton;
    private View contentLayout;
    private String pendingTab;
    /**
     * Set by switchLogin. If it is still true at onResume, the switch message is sent at once;
     * openAppUrl checks it to cancel the delayed message.
     */
    boolean needsReload;
    /**
     * Set after the first finished page load, so the tab jump and reveal happen only once.
     */
    boolean pageReady = false;
    /**
     * Default tab; replaced by a non-empty "tab" argument when the first page finishes.
     */
    String currentTab = "notice";
    /**
     * Bound to the main looper, so MSG_SWITCH_ACCOUNT is handled on the UI thread even when the
     * JavaScript bridge thread sends it.
     */
    Handler handler = new FragmentHandler(this, Looper.getMainLooper());

    /**
     * Stores the tab in the arguments, where UserWebViewClient reads it after the first load; a
     * null or empty tab leaves "notice" selected.
     */
    public static UserWebfragmentV2 newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        UserWebfragmentV2 fragment = new UserWebfragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the local index page found by resolveActionUrl, which returns null when no such page
     * is stored.
     */
    private void loadHomePage() {
        String url = resolveActionUrl();
        this.webView.loadUrl(url);
    }

    // Looks for a locally stored page whose file name starts with "index"
    private String resolveActionUrl() {
        // This name is kept only if hashing the package name throws.
        String dirName = "user";

        try {
            dirName = HashUtils.md5Hex(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path = this.getActivity().getFilesDir() + File.separator + "49app" + File.separator + dirName;
        File dir = new File(path);
        if (dir.exists()) {
            // File.list returns null on an I/O error or when the path is not a directory, hence
            // the null check. With several matches the first listed name wins, and the listing
            // order is not specified.
            String[] indexFiles = dir.list(new FragmentIndexFilter());
            if (indexFiles != null && indexFiles.length > 0) {
                path = "file://" + path + File.separator + indexFiles[0];
                Logger.logInfo("actionurl ============> " + path);
                return path;
            }
        }

        return null;
    }

    final void jumpToTab(String tab) {
        // Runs the page's appJumpToTab through a javascript: URL. The tab is placed between single
        // quotes without escaping, so it must not contain a quote.
        this.webView.loadUrl("javascript:appJumpToTab('" + tab + "')");
    }

    private void initWebView() {
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        this.webView.requestFocus(View.FOCUS_DOWN);
        // These clients and interfaces are set here from onCreateView, before onActivityCreated
        // loads the first page, so they already apply to it.
        this.webView.setWebViewClient(new UserWebViewClient(this));
        this.webView.setWebChromeClient(new WebChromeClient());
        // The page reaches the bridge below under the name DordavexJSInterface and the statistics
        // singleton under PVStatistics.
        this.webView.addJavascriptInterface(new SjJavaScriptInterface(this), "DordavexJSInterface");
        this.webView.addJavascriptInterface(PVStatistics.getInstance(), "PVStatistics");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already run at this point, so webView exists and is configured; the
        // page path also needs getActivity() for the files directory.
        this.loadHomePage();
    }

    @Override
    public void onClick(View view) {
        // The id is looked up by name at run time; in this class only the close button has this
        // listener, and pressing it records a statistic and closes the activity.
        if (view.getId() == ResourceUtils.getResourceId(this.getActivity(), "iv_close", "id")) {
            PVStatistics.getInstance().push("get_float_close");
            this.getActivity().finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appCache = new AppCacheStore(this.getActivity());
        // Stored in the static field for resolveActionUrl to use.
        packageName = this.getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids are resolved by resource name through ResourceUtils, not through
        // generated R constants.
        View view = inflater.inflate(ResourceUtils.getResourceId(this.getActivity(), "sjfrg_user_v2", "layout"), container, false);
        this.webView = (WebView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "webview", "id"));
        this.closeButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "iv_close", "id"));
        this.contentLayout = view.findViewById(ResourceUtils.getResourceId(this.getActivity(), "linear", "id"));
        this.closeButton.setOnClickListener(this);
        // A transparent color plus zero alpha on the background drawable lets whatever is behind
        // the WebView show through the page.
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.getBackground().setAlpha(0);
        // Only in portrait does the content container get a fixed height from the sj_user_height
        // dimension; in landscape it keeps the layout's own height.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int height = this.getResources().getDimensionPixelSize(ResourceUtils.getDimenRes(this.getActivity(), "sj_user_height"));
            ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();
            layoutParams.height = height;
            this.contentLayout.requestLayout();
        }

        this.initWebView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsReload) {
            // The flag is cleared before sending, so a later resume does not send again. A send
            // time of 0 is already past, so the message is delivered without delay.
            this.needsReload = false;
            this.handler.sendEmptyMessageAtTime(MSG_SWITCH_ACCOUNT, 0L);
        }

    }

    /**
     * Object the page calls by name. Its methods run on a WebView background thread, so WebView
     * loads are posted to the view, and the account switch goes through the fragment's main-looper
     * handler.
     */
    public static class SjJavaScriptInterface {
        final UserWebfragmentV2 fragment;
        /**
         * Parses coupon JSON and turns AccountParams into JSON.
         */
        Gson gson;

        public SjJavaScriptInterface(UserWebfragmentV2 fragment) {
            this.fragment = fragment;
            gson = new Gson();
        }

        /**
         * Opens the dialer. An empty number still opens it with no data, and if no activity can
         * take the intent the exception is only printed.
         */
        @JavascriptInterface
        public void call(String phone) {
            Logger.logVerbose("--------------js_call" + phone);
            Intent intent = new Intent("android.intent.action.DIAL");

            try {
                if (!TextUtils.isEmpty(phone)) {
                    intent.setData(Uri.parse("tel:" + phone));
                }

                this.fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * A null result from ViewUtils.extractNumber is treated as bad input and shown as a toast.
         * Otherwise the number goes into the uin query parameter of a view intent, and a missing
         * handler app only prints the exception.
         */
        @JavascriptInterface
        public void callQQ(String qq) {
            String number = ViewUtils.extractNumber(qq);
            if (number != null) {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + number;

                try {
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.toast("QQ格式错误");
            }

        }

        /**
         * Copies the account to the clipboard first, so the text is already there when the target
         * app opens. The second toast appears only if startActivity did not throw, because the
         * catch block returns early. Empty input does nothing.
         */
        @JavascriptInterface
        public void callwea_chat(String account) {
            if (!TextUtils.isEmpty(account)) {
                ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService("clipboard");
                clipboard.setPrimaryClip(ClipData.newPlainText("simple text", account));
                Intent intent = new Intent();
                ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(component);

                try {
                    this.fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.toast("尝试打开微信失败...");
                    return;
                }

                this.toast("打开微信搜索公众号");
            }

        }

        /**
         * An empty or null order leaves the clipboard as it is.
         */
        @JavascriptInterface
        public void copyOrder(String order) {
            if (!TextUtils.isEmpty(order)) {
                ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService("clipboard");
                clipboard.setPrimaryClip(ClipData.newPlainText("simple text", order));
            }

        }

        /**
         * Builds the JSON handed back to the page from AppConfig values, fixed literals and the
         * current uid; the uid is left unset when no user is logged in.
         */
        @JavascriptInterface
        public String getAccountParam() {
            AccountParams params = new AccountParams();
            params.d = AppConfig.appId + "";
            params.a = "2";
            params.e = "jbg";
            params.c = "8.3";
            params.f = AppConfig.loginExtraInfo;
            if (UserManager.getInstance().getCurrentUser() != null) {
                params.b = UserManager.getInstance().getCurrentUser().uid;
            }

            params.g = AppConfig.userSign;
            String json = this.gson.toJson(params);
            Logger.logDebug("------------" + json);
            return json;
        }

        /**
         * Reads from the same "web_info" store that setAppCache writes.
         */
        @JavascriptInterface
        public String getAppCache(String key) {
            return this.fragment.appCache.getString("web_info", key);
        }

        /**
         * Cancels a pending delayed account switch but leaves needsReload true, so onResume sends
         * the switch when the user comes back. The chooser opens only if some activity can handle
         * the URL; otherwise nothing happens.
         */
        @JavascriptInterface
        public void openAppUrl(String url) {
            if (this.fragment.needsReload) {
                this.fragment.handler.removeMessages(MSG_SWITCH_ACCOUNT);
            }

            if (!TextUtils.isEmpty(url)) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(this.fragment.getActivity().getPackageManager()) != null) {
                        this.fragment.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    }
                } catch (Exception e) {
                    Log.i("dd", "url Exception is " + e.getMessage());
                }
            }

        }

        /**
         * Needs a logged-in user, because the current user's uid is read with no null check. Both
         * the app id and the key come from AppConfig.
         */
        @JavascriptInterface
        public void reCharge(String billNo) {
            if (!TextUtils.isEmpty(billNo)) {
                PaymentInfo info = new PaymentInfo();
                info.setBillNo(billNo);
                info.setAppId(AppConfig.appId);
                info.setAppKey(AppConfig.appKey);
                info.setUid(UserManager.getInstance().getCurrentUser().uid);
                info.setType(2);
                SjyxSDK.getInstance().payment(this.fragment.getActivity(), info);
            }

        }

        /**
         * A missing username or pwd key becomes an empty string, and the user is saved only when
         * both are non-empty; for example {"username":"a"} saves nothing. A logged-in user is
         * required for the uid, and malformed JSON is printed and ignored.
         */
        @JavascriptInterface
        public void setAppAccount(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    String username = "";
                    String password = "";
                    if (object.has("username")) {
                        username = object.getString("username");
                    }

                    if (object.has("pwd")) {
                        password = object.getString("pwd");
                    }

                    String uid = UserManager.getInstance().getCurrentUser().uid;
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        UserManager.getInstance().saveUser(username, password, uid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Stores each top-level key as a string under "web_info". getString turns non-string
         * values into text, so {"k":1} stores "1". Malformed JSON fails in the JSONObject
         * constructor, so then nothing is stored.
         */
        @JavascriptInterface
        public void setAppCache(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    Iterator keys = object.keys();

                    while(keys.hasNext()) {
                        String key = (String) keys.next();
                        String value = object.getString(key);
                        this.fragment.appCache.putString("web_info", key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Only true clears forceBindPhone; false leaves the current setting alone.
         */
        @JavascriptInterface
        public void setBundMobile(boolean bound) {
            if (bound) {
                AppConfig.forceBindPhone = false;
            }

        }

        /**
         * Only true clears the required flag on both validators; false never sets them back.
         */
        @JavascriptInterface
        public void setValidator(boolean validated) {
            if (validated) {
                AppConfig.sdkConfig.primaryValidator.required = false;
                AppConfig.sdkConfig.secondaryValidator.required = false;
            }

        }

        /**
         * Does nothing unless vouchers are enabled. The dialog always gets a one-element list: the
         * coupon parsed by Gson, or a single null element when the string is empty.
         */
        @JavascriptInterface
        public void showCoupon(String couponJson) {
            Logger.logInfoWithTag("kk", couponJson);
            if (AppConfig.voucherEnabled) {
                CouponDao coupon = null;
                if (!TextUtils.isEmpty(couponJson)) {
                    coupon = this.gson.fromJson(couponJson, CouponDao.class);
                }

                CouponDialogFragment.showCoupons(null, Collections.singletonList(coupon), null, this.fragment.getFragmentManager(), new CouponResultNoopListener(this));
            }

        }

        /**
         * Works like the one-argument form but passes extra to the dialog and uses
         * CouponCloseNoopListener.
         */
        @JavascriptInterface
        public void showCoupon(String couponJson, String extra) {
            Logger.logInfoWithTag("kk", couponJson);
            if (AppConfig.voucherEnabled) {
                CouponDao coupon = null;
                if (!TextUtils.isEmpty(couponJson)) {
                    coupon = this.gson.fromJson(couponJson, CouponDao.class);
                }

                CouponDialogFragment.showCoupons(null, Collections.singletonList(coupon), extra, this.fragment.getFragmentManager(), new CouponCloseNoopListener(this));
            }

        }

        /**
         * Posted to the WebView because bridge calls run off the UI thread; the HTML replaces the
         * current page.
         */
        @JavascriptInterface
        public void showInfo(final String html) {
            this.fragment.webView.post(new LoadDataRunnable(this, html));
        }

        /**
         * Both arguments must be non-empty. An .apk URL is downloaded only when the package is not
         * installed, so nothing happens for an installed package. Any other value loads in this
         * WebView.
         */
        @JavascriptInterface
        public void startApp(String packageName, String urlOrApk) {
            Logger.logVerbose("packagename=" + packageName + "-------------urlOrApk=" + urlOrApk);
            if (!TextUtils.isEmpty(urlOrApk) && !TextUtils.isEmpty(packageName)) {
                if (urlOrApk.endsWith(".apk")) {
                    if (!ViewUtils.isPackageInstalled(this.fragment.getActivity(), packageName)) {
                        ViewUtils.downloadApk(this.fragment.getActivity(), urlOrApk);
                    }
                } else {
                    this.fragment.webView.post(new LoadUrlRunnable(this, urlOrApk));
                }
            }

        }

        /**
         * needsReload is set before the message is queued, so openAppUrl can cancel the message
         * within the 500 ms and onResume can send it again.
         */
        @JavascriptInterface
        public void switchLogin() {
            this.fragment.needsReload = true;
            this.fragment.handler.sendEmptyMessageDelayed(MSG_SWITCH_ACCOUNT, 500L);
        }

        /**
         * callQQ and callwea_chat also use this method for their messages.
         */
        @JavascriptInterface
        public void toast(String message) {
            this.fragment.showToast(message);
            Logger.logDebug("webtoast--------------" + message);
        }

        /**
         * Stores voucherReadTime if present, otherwise noticeReadTime, never both; for example
         * {"voucherReadTime":"x","noticeReadTime":"y"} stores only "x". Then, even when json is
         * empty or malformed, it asks FloatManager to refresh the float info for a logged-in user.
         */
        @JavascriptInterface
        public void updateFloatPoint(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    Logger.logInfo("==============" + json);
                    if (object.has("voucherReadTime")) {
                        this.fragment.appCache.putString("account_file_name", "voucherReadTime", object.getString("voucherReadTime"));
                    } else if (object.has("noticeReadTime")) {
                        this.fragment.appCache.putString("account_file_name", "noticeReadTime", object.getString("noticeReadTime"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (UserManager.getInstance().getCurrentUser() != null) {
                FloatManager.getInstance().requestFloatInfo(UserManager.getInstance().getCurrentUser().uid);
            }

        }
    }
}
