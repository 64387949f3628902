package com.dordavex.blend.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dordavex.blend.config.AppConfig;

/**
 * QQ/微信登录经由游戏盒子完成：盒子登录后把账号交回 requestCode 100
 */
public class BoxLoginHelper {

	private static final String BOX_PACKAGE = "com.youni.gamebox";
	private static final String BOX_LOGIN_ACTIVITY = "com.youni.gamebox.activity.LoginActivity";

	private Context context;

	public BoxLoginHelper(Context context) {
		this.context = context;
	}

	public void startThirdPartyLogin(String type, int appId, String ver) {
		if (CommonUtils.isAppInstalled(context, BOX_PACKAGE)) {
			Intent intent = new Intent("qq".equals(type) ? "loginqq" : "loginww");
			intent.putExtra("appid", appId);
			intent.putExtra("ver", ver);
			intent.setClassName(BOX_PACKAGE, BOX_LOGIN_ACTIVITY);
			((Activity) context).startActivityForResult(intent, 100);
		} else {
			// 装好盒子回到登录页时再次发起
			AppConfig.isHezi = true;
			Toast.makeText(context, "第三方登录，需安装游戏盒子", Toast.LENGTH_SHORT).show();
		}
	}
}
