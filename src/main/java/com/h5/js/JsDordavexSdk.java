package com.h5.js;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.h5.bean.ExtInfo;
import com.h5.bean.PayInfo;
import com.h5.normal.H5Game;

public class JsDordavexSdk {
	boolean isDebug = true;
	private Activity mContext;
	Gson gson;


	public JsDordavexSdk(Activity mContext) {
		this.mContext = mContext;
		gson = new Gson();
	}

	private void log(String msg) {
		if (isDebug) {
			Log.v("blend", msg);
		}
	}

	/**
	 * 上报创建或进入游戏的角色数据，json 按 ExtInfo 解析
	 */
	@JavascriptInterface
	public void setExtData(final String json) {
		log("setExtData:" + json);
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ExtInfo extInfo = gson.fromJson(json, ExtInfo.class);
				H5Game.getInstance().setExtData(extInfo.sceneid, extInfo.roleid, extInfo.rolename, extInfo.rolelevel, extInfo.zoneid,
						extInfo.zonename, extInfo.blance, extInfo.vip, extInfo.partyname, extInfo.role_create_time, extInfo.role_update_time);
			}
		});

	}

	/**
	 * 开始支付，json 按 PayInfo 解析
	 */
	@JavascriptInterface
	public void payment(final String json) {
		log("payment:" + json);
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				PayInfo payInfo = gson.fromJson(json, PayInfo.class);
				H5Game.getInstance().Pay(payInfo.amount, payInfo.billno,
						payInfo.extraInfo, payInfo.productname,
						payInfo.serverid, payInfo.rolename, payInfo.level,
						payInfo.roleid, payInfo.gameuid, payInfo.productname,
						payInfo.productid);
			}
		});
	}

	/**
	 * 登出
	 */
	@JavascriptInterface
	public void logout() {
		log("logout");
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				H5Game.getInstance().logout();
			}
		});
	}

}
