/*
 * WebView client for PayWebFragment. It lets the owner claim navigations and refuses pages with
 * certificate errors.
 */
package com.galneza.module.pay.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {

    final PayWebFragment owner;

    PayWebViewClient(PayWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError ssl) {
        // cancel() stops the load for every SSL error, without asking the user.
        sslerrorhandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // If handleUrl returns true the URL counts as handled and the default handler is skipped;
        // otherwise the default result decides.
        return owner.handleUrl(url) || super.shouldOverrideUrlLoading(webview, url);
    }

}
