/*
 * Payment web screen that reads a PayConfig, a mode, and optionally a URL and a PaymentInfo from
 * its arguments, then shows pages in a WebView with JavaScript enabled. In mode 1 it loads the
 * given URL directly; in any other mode it shows a loading dialog and calls onPaySuccess on the
 * PaySuccessCallback set through setPresenter. showBalance and showAccount load a returned URL and
 * call setCanback(false) on the activity. WebChromeListener hides the loading dialog when progress
 * reaches 100, and back always asks for confirmation.
 */
package com.galneza.module.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.common.PaymentInfo;
import com.galneza.module.PayBaseFragment;
import com.galneza.module.payment.PayTypeRouter;
import com.galneza.module.pay.callback.BalanceView;
import com.galneza.module.pay.callback.PaySuccessCallback;
import com.galneza.remote.bean.PayBillUrl;
import com.galneza.remote.bean.PayConfig;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

public class PayWebFragment2 extends PayBaseFragment implements BalanceView {
    /**
     * Argument keys; KEY_PAYMENT_INFO and KEY_PAY_URL are written only when a value is present, so
     * reading them otherwise gives null.
     */
    private static String KEY_TAG = "PayWebViewFragment";
    private static String KEY_PAYMENT_INFO = "PaymentInfo";
    private static String KEY_MODE = "MODE";
    private static String KEY_PAY_URL = "pay_url";

    private PayConfig order;
    LoadingDialog webLoadingDialog;
    private String url = "";
    private WebView webView;
    /**
     * Set by setPresenter; onActivityCreated and onDestroy call it directly, so it must be
     * assigned before onActivityCreated.
     */
    private PaySuccessCallback listener;
    /**
     * Value 1 loads the URL from the arguments; any other value, 2 by default, asks the listener
     * to start the payment.
     */
    private int mode = 2;

    public PayWebFragment2() {
        new PayTypeRouter(this);
    }

    /**
     * Uses mode 2 with no URL and no PaymentInfo, as PayPageCallback does.
     */
    public static PayWebFragment2 newInstance(PayConfig item) {
        return newInstance(item, 2, null, null);
    }

    public static PayWebFragment2 newInstance(PayConfig item, @PayStateAnnotation int mode, String url) {
        return newInstance(item, mode, url, null);
    }

    /**
     * Each other overload delegates here; mode is always stored, while a null PaymentInfo or an
     * empty URL is left out of the bundle.
     */
    public static PayWebFragment2 newInstance(PayConfig item, @PayStateAnnotation int mode, String url, PaymentInfo paymentInfo) {
        PayWebFragment2 fragment = new PayWebFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_TAG, item);
        if (paymentInfo != null) {
            bundle.putParcelable(KEY_PAYMENT_INFO, paymentInfo);
        }
        bundle.putInt(KEY_MODE, mode);
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(KEY_PAY_URL, url);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PayWebFragment2 newInstance(PayConfig item, PaymentInfo paymentInfo) {
        return newInstance(item, 2, null, paymentInfo);
    }

    /**
     * When true, the next onResume runs goBack once and then clears the flag.
     */
    boolean pendingCheck = false;

    /**
     * The message is applied only when the dialog is first built; later calls show the same dialog
     * again.
     */
    private void showProgress(String msg) {
        if (null == webLoadingDialog) {
            webLoadingDialog = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(msg)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCloseListener(new WebDialogDismissListener(this))
                    .build();

            webLoadingDialog.show();
        } else {
            webLoadingDialog.show();
        }
    }

    /**
     * JavaScript and script-opened windows are enabled while saved form data and passwords are
     * turned off; touch, page and progress events go to the helper classes registered below.
     */
    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new WebTouchListener(this));

        webView.setWebViewClient(new PayWebClient(this));

        webView.setWebChromeClient(new WebChromeListener(this));

        webView.loadUrl(url);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "wv_pay", "id"));
        initWebView();
        return view;
    }

    @Override
    public void setPresenter(PaySuccessCallback callback) {
        this.listener = callback;
    }

    @Override
    public void showBalance(PayBillUrl result) {
        // A null result is ignored; otherwise its URL replaces the current page and
        // setCanback(false) is called when an activity is attached.
        if (null != result) {
            webView.loadUrl(result.getUrl());
            if (null != activity) {
                activity.setCanback(false);
            }
        }
    }

    @Override
    public void showAccount(PayBillUrl result) {
        if (null != result) {
            webView.loadUrl(result.getUrl());
            if (null != activity) {
                activity.setCanback(false);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // An empty message skips the toast, but the dialog is still dismissed and the close prompt
        // is still shown.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        dismissProgress();
        goBack();
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    protected void goBack() {
        // Back never leaves directly and always shows the close dialog; showMessage and onResume
        // also come through here.
        showCloseDialog("支付完成？");
    }

    void dismissProgress() {
        // Package-visible so WebChromeListener can hide the dialog when a page finishes; does
        // nothing when the dialog is absent or already hidden.
        if (null != webLoadingDialog && webLoadingDialog.isShowing()) {
            webLoadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The root view is made focusable so WebKeyListener receives key events.
        getView().setFocusable(true);
        getView().setOnKeyListener(new WebKeyListener(this));
        // init runs before either branch, so the callback is prepared before a URL load or a
        // payment request.
        listener.init();
        if (mode == 1) {
            // Mode 1 expects KEY_PAY_URL, which OrderFragment.showWarning supplies from a string
            // that passed the URL check.
            String payUrl = getArguments().getString(KEY_PAY_URL);
            webView.loadUrl(payUrl);
            if (null != activity) {
                activity.setCanback(false);
            }
        } else {
            showProgress("正在加载数据...");
            listener.onPaySuccess(order, paymentInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here, before createContentView and onActivityCreated use order,
        // mode and paymentInfo; paymentInfo becomes null when none was passed.
        order = getArguments().getParcelable(KEY_TAG);
        mode = getArguments().getInt(KEY_MODE, 2);
        paymentInfo = getArguments().getParcelable(KEY_PAYMENT_INFO);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base teardown, and the callback is cancelled last.
        webView.destroy();
        super.onDestroy();
        listener.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingCheck) {
            goBack();
            pendingCheck = false;
        }
    }
}
