package com.h5.js;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.webkit.JavascriptInterface;

import com.h5.normal.NormalGame;
import com.galneza.utils.DeviceInfoUtil;
import com.galneza.common.Sjyx;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 狮酷作为服务端的API与Webview交互的类
 */
public class SIJIUAPIJavascriptInterface {
	private Context mContext;
	private WebView mWebView;
	List<Integer> apps = new ArrayList<Integer>();

	/** Instantiate the interface and set the context */
	public SIJIUAPIJavascriptInterface(Context c, WebView webView) {
		this.mContext = c;
		this.mWebView = webView;
		apps.add(783);
		apps.add(880);
	}

	/**
	 * 获取设备唯一标识
	 */
	@JavascriptInterface
	@Keep
	public String getDeviceId() {
		return apps.contains(NormalGame.getInstance().getAppid()) ? new DeviceInfoUtil(mContext)
				.getUdid() : "0";
	}

	long time = 0;

	/**
	 * 刷新页面，5分钟内再次刷新时发出广播
	 */
	@JavascriptInterface
	@Keep
	public void reload() {
		long now = System.currentTimeMillis();
		if (now - time < 5 * 60 * 1000 && time != 0) {
			Intent i = new Intent();
			i.setAction("com.game.huluwa");
			i.putExtra("data", "reload");
			mContext.sendBroadcast(i);
		}
		time = now;
		if (mWebView != null)
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.reload();
				}
			});
	}

	/**
	 * 角色信息上传
	 * 
	 * creat 为 "1" 表示创建角色，为 "0" 时按等级区分升级或进入服务器
	 */
	@JavascriptInterface
	@Keep
	public void setRoleInfo(String creat, String roleId, int appid, String uid,
			String playername, String sid, String sname, String time,
			String level, String vip, String power) {
		String scene_Id = null;
		if ("1".equals(creat)) {
			scene_Id = "createRole";
		} else if ("0".equals(creat)) {
			if (Integer.parseInt(level) > 1) {
				scene_Id = "levelUp";
			} else {
				scene_Id = "enterServer";
			}
		}

		Sjyx.setExtData(mContext, "", scene_Id, roleId, playername, level, sid, sname, "", vip, "");
	}

}
