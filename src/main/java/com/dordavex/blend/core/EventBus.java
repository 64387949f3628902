package com.dordavex.blend.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.GameService;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.blend.component.BlendPluginActivity;
import com.dordavex.blend.component.LoginAcivity;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.init.Initializer;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.wight.ExitDialog;
import com.galneza.remote.crypto.SignUtils;
import com.galneza.utils.ViewUtils;

import java.util.HashMap;

import rx.schedulers.Schedulers;

/**
 * blend SDK 核心：Sjyx 的每个调用都到这里，各页面的结果经 postResult 回到游戏方
 */
public class EventBus {

	private static EventBus instance = null;

	static ApiListenerInfo apiListener;
	static UserApiListenerInfo userListener;

	private final EventHandler handler = new EventHandler(Looper.getMainLooper());
	Activity activity;

	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}

	public static void init(Context context) {
		UserManager2.getInstance().init(context);
	}

	public static void destroy(Context context) {
		AppConfig.clearCache();
	}

	/**
	 * 闪屏，两秒后移除
	 */
	public static void startWelcome(Activity activity) {
		ViewUtils.showFadingLayout(activity, "sjwecome", 2000);
	}

	/**
	 * 上报角色信息
	 */
	public static void setExtData(Context context, String agent, String gameRoleId, String roleName,
								  String roleLevel, String isCreateRole, String serverName, String serverId,
								  String belongServer, String roleType, String balance) {
		String time = CommonUtils.getTimestamp();
		HashMap<String, Object> params = ParamsBuilder.buildExtDataParams(context, AppConfig.appId, AppConfig.uid,
				agent, gameRoleId, roleName, roleLevel, isCreateRole, serverName, serverId, belongServer, roleType,
				balance);
		HttpClient.getInstance().getRetrofit(1).create(GameService.class)
				.uploadExtData(ApiUrls.getInstance().getApiUrl(9), String.valueOf(AppConfig.appId), "1",
						SignUtils.encryptParams(params, AppConfig.appKey, time), "1", "0", "8.1", time,
						AppConfig.uid, ApiConfig.PLATFORM)
				.subscribeOn(Schedulers.io()).subscribe(new ExtDataObserver());
	}

	public int getLoginState(Activity activity) {
		UserManager2.getInstance().init(activity);
		return UserManager2.getInstance().hasAccount() ? 0 : 1;
	}

	public void setUserListener(UserApiListenerInfo listener) {
		userListener = listener;
	}

	public void initInterface(Context context, int appId, String appKey, String verId, Boolean debug,
							  InitListener listener) {
		AppConfig.appId = appId;
		AppConfig.appKey = appKey;
		AppConfig.ver_id = verId;
		new Initializer(context, verId, listener).start();
	}

	public void login(Activity activity, LoginInfo info, ApiListenerInfo listener) {
		apiListener = listener;
		activity.startActivity(new Intent(activity, LoginAcivity.class).putExtra("sj_login_info", info));
	}

	public void payment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
		apiListener = listener;
		activity.startActivityForResult(new Intent(activity, BlendPluginActivity.class).putExtra("sj_pay_info", info), 49001);
	}

	/**
	 * 把结果交给核心处理：2 关闭充值，3 登出，49001 登录结果
	 */
	public void postResult(int what, Object obj) {
		postResult(what, obj, 0);
	}

	public void postResult(int what, Object obj, long delay) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessageDelayed(msg, delay);
	}

	public void exit(Activity activity, ExitListener listener) {
		new ExitDialog(activity, new ExitDialogListener(activity, listener)).show();
	}

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public void onResume(Activity activity) {
		EventTracker.getInstance(activity).onResume(activity);
	}

	public void onPause(Activity activity) {
		EventTracker.getInstance(activity).onPause(activity);
	}

	public void onNewIntent(Intent intent) {
	}

	public void onRestart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		if (this.activity == activity) {
			this.activity = null;
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
