package com.galneza.common;

import android.app.Activity;
import android.content.Context;

import com.galneza.controller.SjyxSDK;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

public class Sjyx {

	/**
	 * 设置用户监听(注销/切换账号)
	 * @param listener
	 */
	public static void setUserListener(UserApiListenerInfo listener) {
		SjyxSDK.getInstance().setUserListener(listener);
	}

	/**
	 * 初始化游戏参数
	 * @param activity
	 * @param app_id 游戏ID 必填(游戏分配的appId)
	 * @param app_key 秘钥 必填(对应游戏appId的秘钥)
	 * @param ver_id 游戏版本号 选填
	 * @param debug 是否开启Debug模式
	 * @param listener 初始化结果回调 必填
	 */
	public static void initInterface(Context activity, int app_id, String app_key, String ver_id, boolean debug, InitListener listener) {
		try {
			SjyxSDK.getInstance().initInterface(activity, app_id, app_key, ver_id, debug, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startWelcomanie(Activity activity) {
		try {
			SjyxSDK.getInstance().startWelcome(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登陆相关参数、登陆回调接口
	 * @param activity
	 * @param logInfo 登陆相关参数
	 * @param listener 登陆回调
	 */
	public static void login(Activity activity, LoginInfo logInfo, ApiListenerInfo listener) {
		try {
			SjyxSDK.getInstance().login(activity, logInfo, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传角色数据
	 * @param activity 上下文
	 * @param agent 渠道，为空时使用 SDK 的渠道
	 * @param sceneId 场景：createRole（建角）、levelUp（升级）、enterServer（登录游戏）
	 */
	public static void setExtData(Context activity, String agent, String sceneId, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance, String vip, String partyName) {
		setExtData(activity, agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip,
				partyName, 0, 0);
	}

	/**
	 * 上传角色数据，带角色创建与更新时间
	 */
	public static void setExtData(Context activity, String agent, String sceneId, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName, String balance, String vip, String partyName,
			long roleCreateTime, long roleUpdateTime) {
		try {
			SjyxSDK.getInstance().setExtData(activity, agent, sceneId, roleId, roleName, roleLevel, zoneId,
					zoneName, balance, vip, partyName, roleCreateTime, roleUpdateTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登出理由:1:切换账户 2:关闭充值 3:关闭登陆
	 * @param activity
	 * @param reason 理由
	 */
	public static void logout(Activity activity, String reason) {
		SjyxSDK.getInstance().logout(reason);
	}

	/**
	 * 支付参数、充值回调接口
	 * @param activity
	 * @param payInfo 充值参数
	 * @param listener 充值回调
	 */
	public static void payment(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo listener) {
		try {
			SjyxSDK.getInstance().payment(activity, payInfo, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出监听
	 * @param activity
	 * @param listener
	 */
	public static void exit(Activity activity, ExitListener listener) {
		try {
			SjyxSDK.getInstance().exit(activity, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
