/*
 * Loads an HTML string into the fragment's WebView as UTF-8 text. It is posted to the view so the
 * load runs on the UI thread.
 */
package com.galneza.module.user.fragment;

class LoadDataRunnable implements Runnable {
    final UserWebfragmentV2.SjJavaScriptInterface bridge;
    final String html;

    LoadDataRunnable(UserWebfragmentV2.SjJavaScriptInterface bridge, String html) {
        this.bridge = bridge;
        this.html = html;
    }

    @Override
    public void run() {
        this.bridge.fragment.webView.loadData(this.html, "text/html;charset=utf-8", null);
    }
}
