/*
 * Drives the user fragment's WebView. After the first page finishes, it picks the tab (the
 * fragment's "tab" argument if that is non-empty), tells the page to show it through JavaScript
 * and makes the WebView visible. Later page loads skip this because pageReady stays true. Links
 * ending in ".apk" start a download, other non-empty links load in the same WebView, and SSL
 * errors cancel the load.
 */
package com.galneza.module.user.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.utils.Logger;
import com.galneza.utils.ViewUtils;

class UserWebViewClient extends WebViewClient {
    final UserWebfragmentV2 fragment;

    UserWebViewClient(UserWebfragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!this.fragment.pageReady) {
            if (this.fragment.getArguments() != null && !TextUtils.isEmpty(this.fragment.getArguments().getString("tab"))) {
                this.fragment.currentTab = this.fragment.getArguments().getString("tab");
            }

            // The jump runs only after the page finishes, so the page's appJumpToTab function
            // exists; with no argument the default "notice" is used.
            this.fragment.jumpToTab(this.fragment.currentTab);
            this.fragment.pageReady = true;
            this.fragment.webView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.logDebug(error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses to load the page when its certificate fails, rather than going ahead.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("kk", "" + url);
        boolean flag;
        // An empty URL gets the WebView's default handling.
        if (TextUtils.isEmpty(url)) {
            flag = super.shouldOverrideUrlLoading(view, url);
        } else if (url.endsWith(".apk")) {
            this.fragment.showToast("开始下载...");
            ViewUtils.downloadApk(this.fragment.getActivity(), url);
            // Returning false lets the WebView go on loading the .apk URL itself as well.
            flag = false;
        } else {
            view.loadUrl(url);
            flag = true;
        }

        return flag;
    }
}
