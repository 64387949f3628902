package com.dordavex.blend.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.utils.CommonUtils;

/**
 * Static entry points that forward every call to the EventBus singleton. Most wrap the call in
 * try/catch and only print the stack trace, so those failures never reach the caller.
 * getLoginState, setUserListener, logout, onCreate, onPause, onNewIntent, onRestart and onstop
 * have no catch, so their exceptions do reach the caller.
 */
public class Sjyx {

	public static int getLoginState(Activity activity) {
		return EventBus.getInstance().getLoginState(activity);
	}


	/**
	 * 设置用户监听
	 * @param listener
	 */
	public static void setUserListener(UserApiListenerInfo listener) {
		EventBus.getInstance().setUserListener(listener);
	}

	/**
	 * application 初始化方法
	 * 请在 Application 中完成此方法调用
	 * @param context
	 */
	public static void applicationInit(Context context) {
		try {
			// A failed init is only printed here and is not reported to the caller.
			EventBus.init(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * application 销毁方法，请调用此方法
	 * @param context
	 */
	public static void applicationDestroy(Context context) {
		try {
			EventBus.destroy(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Forwards to EventBus.startWelcome even though this method's name differs.
	 */
	public static void startWelcomanie(Activity activity) {
		try {
			EventBus.startWelcome(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	public static void initInterface(Context activity,int app_id , String app_key, String ver_id, Boolean debug, InitListener listener) {
		try {
			EventBus.getInstance().initInterface(activity, app_id, app_key,
					ver_id, debug, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 登陆相关参数、登陆回调接口
	 * @param activity 
	 * @param logInfo 登陆相关 Bundle参数
	 * @param listener 登陆回调
	 */
	public static void login(Activity activity, LoginInfo logInfo, ApiListenerInfo listener) {
		try {
			EventBus.getInstance().login(activity, logInfo, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * set extra data and uploading data
	 * @param activity 上下文
	 * @param gameRoleId 角色ID 必填
	 * @param roleName 角色名称 必填
	 * @param roleLeavel 角色等级 选填
	 * @param isCreaterRole 是否是创建角色，选填
	 * @param serverName 服务器名称，选填
	 * @param serverId 服务器ID，选填
	 * @param belongServer 角色所在服务器地址，选填
	 * @param roleType 角色类型，选填
	 * @param balance 元宝数量，选填
     */
	public static void setExtData(Context activity, String agent, String gameRoleId, String roleName,
                                  String roleLeavel, String isCreaterRole, String serverName,
                                  String serverId, String belongServer, String roleType, String balance) {


		// the channel is always taken from the package, the given agent is not used
		String use_agent = CommonUtils.getChannel(activity);

		try {
			setExtdataTask(activity, use_agent, gameRoleId, roleName, roleLeavel,
					isCreaterRole, serverName, serverId, belongServer, roleType,
					balance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void setExtdataTask(Context activity, String agent, String gameRoleId,
			String roleName, String roleLeavel, String isCreaterRole,
			String serverName, String serverId, String belongServer,
			String roleType, String balance) {

		try {
			EventBus.setExtData(activity, agent, gameRoleId, roleName, roleLeavel,
					isCreaterRole, serverName, serverId, belongServer, roleType,
					balance);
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
		// Always posts under code 3 with the given reason, and the activity is not used. Other
		// codes posted in this package are 2 (payment screen closed) and 49001 (login result).
		EventBus.getInstance().postResult(3,reason);
	}
	
	/**
	 * 支付参数、充值回调接口
	 * @param activity
	 * @param payInfo 充值参数
	 * @param listener 充值回调
	 */
	public static void payment(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo listener) {
		try {
			EventBus.getInstance().payment(activity, payInfo, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Not wrapped, unlike onResume and onDestroy, so an exception here propagates into the host
	 * activity's onCreate.
	 */
	public static void onCreate(Activity activity) {
		EventBus.getInstance().onCreate(activity);
	}
	
	public static void onResume(Activity activity) {
		try {
			EventBus.getInstance().onResume(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onPause(Activity activity) {
		EventBus.getInstance().onPause(activity);
	}
	
	public static void onNewIntent(Intent intent) {
		EventBus.getInstance().onNewIntent(intent);
	}
	
	public static void onDestroy(Activity activity) {
		try {
			EventBus.getInstance().onDestroy(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void onRestart(Activity activity) {
		EventBus.getInstance().onRestart(activity);
	}
	
	public static void onstop(Activity activity) {
		EventBus.getInstance().onStop(activity);
	}
		
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		try {
			EventBus.getInstance().onActivityResult(activity, requestCode, resultCode, data);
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
			EventBus.getInstance().exit(activity, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the constant "success" without any exit flow. Use exit(Activity, ExitListener) for
	 * the listener-based exit.
	 */
	@Deprecated
	public static String exit(Activity activity) {
		return "success";
	}
	
	/**
	 * 获取渠道代理
	 * @param activity
	 * @return
	 */
	public static String getAgent(Activity activity) {
		// Always returns an empty string. The channel is read with CommonUtils.getChannel
		// elsewhere.
		return "";
	}
	
	/**
	 * 获取版本号
	 * @return
	 */
	public static String getVersion() {
		// Always returns an empty string.
		return "";
	}
}
