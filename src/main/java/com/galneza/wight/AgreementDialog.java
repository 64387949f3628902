package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galneza.config.AppConfig;
import com.galneza.utils.ResourceUtils;

/**
 * 用户协议(1)与隐私政策(2)页面
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
    private final String url;

    public AgreementDialog(Context context, int type) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        url = type == 1 ? AppConfig.agreementUrl : AppConfig.privacyUrl;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_web2"));
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_back")).setOnClickListener(this);
        WebView webView = (WebView) findViewById(ResourceUtils.getIdRes(getContext(), "wv_privacy_and_pgreement"));
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }
}
