/*
 * Loads the stored URL into the bridge's WebView on the thread of the view it is posted to.
 */
package com.dordavex.blend.module;

class LoadUrlRunnable implements Runnable {
    final JsBridge bridge;
    final String url;

    LoadUrlRunnable(JsBridge outer, String url) {
        this.bridge = outer;
        this.url = url;
    }

    @Override
    public void run() {
        bridge.webView.loadUrl(url);
    }
}
