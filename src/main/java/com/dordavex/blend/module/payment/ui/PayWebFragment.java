/*
 * Hosts the payment web page. A factory stores a mode, an optional pay URL and an optional post
 * body in the arguments, and onCreate reads the mode, defaulting to 2. onActivityCreated then acts
 * on it: mode 1 loads the URL, mode 3 POSTs the body to it, and both disable back in the base
 * activity; any other mode shows a loading dialog. The WebView is configured when the content view
 * is built, before the mode-specific load. Going back asks the user to confirm that the payment is
 * complete.
 */
package com.dordavex.blend.module.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dordavex.blend.module.PayBaseFragment;
import com.dordavex.blend.module.payment.presenter.PayWebPresenterImpl;
import com.dordavex.blend.module.payment.view.PayPresenter;
import com.dordavex.blend.module.payment.view.PayWebView;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

public class PayWebFragment extends PayBaseFragment implements PayWebView {
    /**
     * These keys link the factories to the reads in onCreate and onActivityCreated; both sides
     * must use the same key.
     */
    private static String modeArgKey = "MODE";
    private static String payUrlArgKey = "pay_url";
    private static String postDataArgKey = "pay_post_data";
    LoadingDialog loadingDialog2;
    ProgressBar progressBar;
    private PayPresenter presenter;
    private String url = "";
    boolean needReload = false;
    private WebView webView;
    /**
     * Defaults to 2, the same default onCreate uses when the argument is absent.
     */
    private int payMode = 2;

    public PayWebFragment() {
        // onActivityCreated and onDestroy call presenter, which is set only through setPresenter.
        new PayWebPresenterImpl(this);
    }

    public static PayWebFragment newInstance(@PayMode int mode, String payUrl) {
        PayWebFragment fragment = new PayWebFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(modeArgKey, mode);
        // An empty or null URL is left out, so getString later returns null for it.
        if (!TextUtils.isEmpty(payUrl))
            bundle.putString(payUrlArgKey, payUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PayWebFragment newInstance(@PayMode int mode, String payUrl, String postData) {
        PayWebFragment fragment = new PayWebFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(modeArgKey, mode);
        if (!TextUtils.isEmpty(payUrl))
            bundle.putString(payUrlArgKey, payUrl);
        // An empty body is left out, and toBytes then turns the missing value into null.
        if (!TextUtils.isEmpty(postData))
            bundle.putString(postDataArgKey, postData);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showLoadingDialog(String message) {
        // Built on first use and reused afterwards; later calls keep the first message.
        if (this.loadingDialog2 == null) {
            this.loadingDialog2 = new LoadingDialogBuilder(getActivity())
                    .setCancelable(false)
                    .setMessage(message)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new PayWebDialogListener(this)).build();
            this.loadingDialog2.show();
        } else {
            this.loadingDialog2.show();
        }
    }

    public static PayWebFragment newDefault() {
        // Mode 2 with no URL, so onActivityCreated only shows the loading dialog.
        return newInstance(2, null);
    }

    private void initWebView() {
        this.webView.setVerticalScrollBarEnabled(false);

        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setSavePassword(false);
        // JavaScript runs and the page may open windows itself; neither form data nor passwords
        // are saved.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        //设置允许打开新窗口
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.requestFocus(View.FOCUS_DOWN);
        this.webView.setOnTouchListener(new PayWebTouchListener(this));

        this.webView.setWebViewClient(new PayWebViewClient(this));

        this.webView.setWebChromeClient(new PayWebChromeClient(this));
        // url still holds its empty initial value here; onActivityCreated performs the actual page
        // load.
        this.webView.loadUrl(url);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_webview", "layout"), container, false);
        this.progressBar = ((ProgressBar) view.findViewById(ResourceUtils.getResourceId(getActivity(), "pb_load", "id")));
        this.webView = ((WebView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "wv_pay", "id")));
        // Runs while the view is built, so the WebView is configured before onActivityCreated
        // loads a page.
        initWebView();
        return view;
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    public void setPresenter(PayPresenter presenter) {
        this.presenter = presenter;
    }

    public byte[] toBytes(String text) {
        if (text == null)
            return null;
        // getBytes() encodes with the platform default charset, which is UTF-8 on Android.
        return text.getBytes();
    }


    @Override
    protected void goBack() {
        showCloseConfirm("支付完成？");
    }

    void dismissLoadingDialog() {
        if ((this.loadingDialog2 != null) && (this.loadingDialog2.isShowing()))
            this.loadingDialog2.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().setFocusable(true);
        // The root view is made focusable first so it can receive the key events handled by
        // PayWebKeyListener.
        getView().setOnKeyListener(new PayWebKeyListener(this));
        presenter.start();
        if (payMode == 1) {
            String payUrl = getArguments().getString(payUrlArgKey);
            webView.loadUrl(payUrl);
            if (baseActivity != null)
                baseActivity.setCanback(false);
        } else if (payMode == 3) {
            String payUrl = getArguments().getString(payUrlArgKey);
            String postData = getArguments().getString(postDataArgKey);
            // postUrl sends the bytes as the request body; toBytes yields null when no post data
            // was stored.
            webView.postUrl(payUrl, toBytes(postData));
            if (baseActivity != null)
                baseActivity.setCanback(false);
        } else {
            showLoadingDialog("正在加载数据...");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, which both newInstance factories always set; this is read before
        // onActivityCreated branches on payMode.
        payMode = getArguments().getInt(modeArgKey, 2);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and before the presenter's detach.
        this.webView.destroy();
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needReload)
            this.needReload = false;
    }


}
