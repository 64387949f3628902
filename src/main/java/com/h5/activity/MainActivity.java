package com.h5.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.h5.js.JsDordavexSdk;
import com.h5.js.JsInterface;
import com.h5.js.SIJIUAPIJavascriptInterface;
import com.h5.normal.H5Game;
import com.tencent.smtt.sdk.WebView;

/**
 * 启动页：游戏 WebView 与加载提示，初始化 SDK 并登录
 */
public class MainActivity extends Activity {
	private WebView webView;
	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		webView = new WebView(this);
		textView = new TextView(this);
		textView.setGravity(Gravity.CENTER);
		textView.setText("正在加载...");
		root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		root.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(root);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsDordavexSdk(this), "JsDordavexSdk");
		webView.addJavascriptInterface(new JsInterface(this), "JsInterface");
		webView.addJavascriptInterface(new SIJIUAPIJavascriptInterface(this, webView), "SIJIUAPI");

		H5Game.getInstance().startWelcome(this);
		H5Game.getInstance().init(this, webView, textView);
	}

	/**
	 * 注销后重新显示加载提示，等待再次登录
	 */
	public void showView() {
		textView.setText("正在登录...");
		textView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		H5Game.getInstance().exit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		H5Game.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		H5Game.getInstance().onDestroy();
		super.onDestroy();
	}
}
