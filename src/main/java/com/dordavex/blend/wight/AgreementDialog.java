/*
 * Shows a full-screen dialog whose WebView loads one of two configured pages, chosen by the
 * constructor's type, with a back button that dismisses the dialog. The URL is fixed at
 * construction, and onCreate inflates the layout before it wires the views and starts the load.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.dordavex.blend.config.AppConfig;
import com.galneza.utils.ResourceUtils;

public class AgreementDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private String url=null;
    public AgreementDialog(Context context,int type) {
        super(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        // Type 1 selects the agreement page and type 2 the privacy page. Any other value leaves
        // url null.
        if (type==1){
            url= AppConfig.AGREEMENT;
        }else if (type==2){
            url=AppConfig.PRIVACY;
        }
    }

    /**
     * 初始化 WebView
     */
    public void initWebView() {
        // This must run after setContentView in onCreate, because the views are looked up by
        // resource name in the inflated layout.
        Button btn_back = (Button) findViewById(ResourceUtils.getIdRes(getContext(),"btn_back"));
        btn_back.getPaint().setFakeBoldText(true);
        btn_back.setOnClickListener(this);
        WebView webView = (WebView) this.findViewById(ResourceUtils.getIdRes(getContext(),"wv_privacy_and_pgreement"));

        // 使用宽视口并按概览模式加载,让网页适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(),"sjdialog_web2"));
        initWebView();

    }
}
