package com.galneza.module.pay.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 支付链接页加载完成后关闭加载框
 */
class PayWebChromeClient extends WebChromeClient {
    final PayWebFragment owner;

    PayWebChromeClient(PayWebFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (progress == 100) {
            owner.hideLoading();
        }
    }
}
