package com.h5.http;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galneza.remote.UrlConfig;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 登录成功后进入游戏：把 SDK 的登录凭证交给游戏服务器，加载游戏页
 */
public class Sdk {
	private static final String GAME_PAGE = "/h5/game";
	private static Sdk instance = null;

	public static Sdk getInstance() {
		if (instance == null) {
			instance = new Sdk();
		}
		return instance;
	}

	public void login(Context context, WebView webView, final TextView textView, String token, String uid,
			String timestamp, String appid, String gameVer) {
		String url = Uri.parse(UrlConfig.getInstance().getUrl(GAME_PAGE)).buildUpon()
				.appendQueryParameter("token", token)
				.appendQueryParameter("uid", uid)
				.appendQueryParameter("timestamp", timestamp)
				.appendQueryParameter("appid", appid)
				.appendQueryParameter("gameVer", gameVer)
				.build().toString();
		textView.setText("正在进入游戏...");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				textView.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(url);
	}
}
