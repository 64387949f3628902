package com.h5.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.h5.normal.H5Game;
import com.galneza.common.Sjyx;

public class JsInterface {
	private Context mContext;

	public JsInterface(Context mContext) {
		this.mContext = mContext;
	}

	/** 游戏支付回调 */
	@JavascriptInterface
	public void JavaScriptToPay(String amount, String billNo, String extInfo) {
		Log.i("kk" , "服务端调用js ="+amount + "  billNo= "+billNo+" extInfo = "+extInfo);
		H5Game.getInstance().Pay(amount, billNo, extInfo,"","","","","","","", "");
	}

	/** 游戏支付回调，带角色与商品信息 */
	@JavascriptInterface
	public void JavaScriptToPay(String amount, String billNo, String extInfo,
			String productname, String serverId, String rolename,
			String level, String roleid, String gameuid, String gameMoney) {
		Log.i("kk" , "服务端调用js_2 ="+amount + "  billNo= "+billNo+" extInfo = "+extInfo);
		H5Game.getInstance().Pay(amount, billNo, extInfo,productname,serverId,rolename,
				level,roleid,gameuid,gameMoney, "");
	}

	@JavascriptInterface
	public void setRoleInfo(String scene_Id, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance,
			String Vip, String partyName) {
		Sjyx.setExtData(mContext, "", scene_Id, roleId, roleName, roleLevel,
				zoneId, zoneName, balance, Vip, partyName);
	}
}
