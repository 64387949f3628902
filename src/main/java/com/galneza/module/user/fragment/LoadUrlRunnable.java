/*
 * Loads a URL in the fragment's WebView. It is posted to the view so the call runs on the UI
 * thread rather than on the JavaScript bridge thread.
 */
package com.galneza.module.user.fragment;

class LoadUrlRunnable implements Runnable {
    final UserWebfragmentV2.SjJavaScriptInterface bridge;
    final String url;

    LoadUrlRunnable(UserWebfragmentV2.SjJavaScriptInterface bridge, String url) {
        this.bridge = bridge;
        this.url = url;
    }

    @Override
    public void run() {
        this.bridge.fragment.webView.loadUrl(this.url);
    }
}
