package com.h5.normal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

public class H5Game {
	private static H5Game instance = null;
	private Context mContext;
	private WebView mWebView;
	private Activity mActivity;
	/**
	 * 获取游戏core的单例
	 * 
	 * @return
	 */
	public static H5Game getInstance() {
		if (instance == null) {
			synchronized (H5Game.class) {
				if (instance == null) {
					instance = new H5Game();
				}
			}
		}
		return instance;
	}



	public void startWelcome(Activity context) {
		NormalGame.getInstance().startWelcome(context);
	}

	/**
	 * @param context
	 *            上下文
	 * @param webView
	 *            WebView实例
	 */
	public void init(Activity context, WebView webView, TextView textView) {
		NormalGame.getInstance().initNormalgame(context,webView, textView);
	}


	/**
	 * 游戏内支付
	 */
	public void Pay(String amount, String billNo, String extInfo,
			String productname, String serverId, String rolename,
			String level, String roleid, String gameuid, String gameMoney, String productId) {
		NormalGame.getInstance().DataForPay(amount, billNo, extInfo,productname,
				serverId, rolename, level, roleid, gameuid, gameMoney, productId);
	}


	/**
	 * 设置游戏内数据
	 * 数据在建角、登录游戏、升级等节点调用该方法上传。
	 * 
	 * @see sceneid value：createRole（建角）、levelUp（升级）、enterServer（登录游戏） ； key：sceneid
	 * @see roleid 游戏内角色id ;key:roleid;
	 * @see rolename 游戏内角色名称 ; key: rolename;
	 * @see rolelevel 游戏内角色等级;key:rolelevel;
	 * @see zoneid 区服id;key:zoneid;
	 * @see zonename 区服name;key:zonename;
	 * @see blance 游戏币余额; key:blance;
	 * @see vip 游戏内VIP等级， 键值：vip
	 * @see partyname 所属帮派，键值：partyname
	 * 
	 * @see role_create_time 角色创建时间
	 * @see role_update_time 角色更新时间
	 */
	public void setExtData(String sceneid, String roleid, String rolename,
			String rolelevel, String zoneid, String zonename, String blance,
			String vip, String partyname,long role_create_time, long role_update_time) {
		NormalGame.getInstance().setExtData(sceneid,roleid,rolename,rolelevel,
				zoneid, zonename, blance, vip, partyname,role_create_time, role_update_time);

	}

	// 注销/切换账号
	public void logout() {
		NormalGame.getInstance().logout();
	}

	/**
	 * 游戏切换屏幕方法中调用该方法
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		NormalGame.getInstance().ucSdkShowFloatButton();
	}

	// 退出游戏时调用该方法（请放在游戏onDestroy()方法中）
	public void onDestroy() {
		NormalGame.getInstance().ucSdkDestoryFloatButton();
	}

	// 调用退出弹框
	public void exit() {
		NormalGame.getInstance().SJSdkExit();
	 }
}
