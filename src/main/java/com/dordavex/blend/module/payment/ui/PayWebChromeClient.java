package com.dordavex.blend.module.payment.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
    final PayWebFragment fragment;

    PayWebChromeClient(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        fragment.progressBar.setProgress(progress);
        if (progress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.dismissLoadingDialog();
        }
    }
}
