package com.galneza.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavex.blend.api.bean.InitDao2;
import com.galneza.remote.bean.RemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 全局状态
 */
public class AppConfig {

	public static final String ALIPAY_QUICK_CAPS = "ADAAQUICK";
	public static final String ALIPAY_QUICK_WAP_LOWER = "adaaquickwap";
	public static final String YEEPAY_ONEKEY = "yeepayonekey";
	public static final String YEEPAY_ONEKEY_DEPOSIT = "yeepayonekeydeposit";

	public static int appId = 0;
	public static String appKey = "";
	public static String EncryptToken = "";
	public static String loginToken = "";
	public static String loginExtraInfo = "";
	/** 渠道/设备标识，作为 ver 上传 */
	public static String userSign = "";
	/** versionCode */
	public static int versionCode = 0;
	/** versionName */
	public static String versionName = "";
	/** 包名 */
	public static String packageName = "";
	public static String placeholderCode = "";
	public static int loginType = 0;
	public static int sdkId = 0;
	public static int diversionAppId = 0;

	public static String userPhone = "";
	public static String userQq = "";
	public static String agreementUrl = "";
	public static String privacyUrl = "";
	public static boolean voucherEnabled = false;
	public static int thirdPartyShowState = 3;

	public static boolean autoLogin = true;
	public static boolean pendingThirdPartyLogin = false;
	public static boolean thirdPartyLoginEnabled = true;
	public static boolean forceBindPhone = false;
	public static boolean forceBindIdcard = false;
	public static RemoteConfig sdkConfig = new RemoteConfig();

	public static Map<String, String> channelTypeMap = new HashMap<>();
	public static Map<String, Object> initDataCache = new HashMap<>();
	public static Map<String, Object> extraParams = new HashMap<>();

	public static void cachingInitData(Context context, InitDao2 dao) {
		initDataCache.put("userName", dao.getUserName());
		initDataCache.put("password", dao.getPassword());
		userPhone = dao.getPhone();
		userQq = dao.getQq();
		agreementUrl = dao.getAgreement();
		privacyUrl = dao.getPrivacy();
		voucherEnabled = dao.isUseVoucher();
		thirdPartyShowState = dao.getThirdShowState();
		extraParams.put("service_url", dao.getServiceUrl());
		if (dao.getExitData() != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"saveExitDialogUrl", Context.MODE_PRIVATE).edit();
			editor.putString("exitImg", dao.getExitData().getExitImg());
			editor.putString("exitUrl", dao.getExitData().getExitUrl());
			editor.apply();
		}
	}
}
