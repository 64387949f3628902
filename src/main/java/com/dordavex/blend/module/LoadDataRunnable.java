/*
 * Loads the bridge's stored HTML string into the bridge's WebView as UTF-8 text/html when posted
 * to a view.
 */
package com.dordavex.blend.module;

class LoadDataRunnable implements Runnable {
    final JsBridge bridge;
    final String htmlSource;

    LoadDataRunnable(JsBridge outer, String htmlSource) {
        this.bridge = outer;
        this.htmlSource = htmlSource;
    }

    @Override
    public void run() {
        bridge.webView.loadData(htmlSource, "text/html;charset=utf-8", null);
    }
}
