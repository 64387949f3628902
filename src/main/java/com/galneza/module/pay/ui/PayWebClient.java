package com.galneza.module.pay.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付页：网页地址在页内打开，应用协议(支付宝、微信等)交给对应应用
 */
class PayWebClient extends WebViewClient {
    final PayWebFragment2 owner;

    PayWebClient(PayWebFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError ssl) {
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ingore) {
            ingore.printStackTrace();
        }
        return true;
    }
}
