/*
 * Progress callback for the payment WebView that hides PayWebFragment2's loading dialog once a
 * page reports progress 100; lower values leave the dialog showing.
 */
package com.galneza.module.pay.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeListener extends WebChromeClient {
    final PayWebFragment2 owner;

    WebChromeListener(PayWebFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (progress == 100) {
            owner.dismissProgress();
        }
    }
}
