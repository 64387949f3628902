/*
 * Holds process-wide settings as static fields: fixed protocol codes and SDK version strings, plus
 * values filled at runtime such as the app id and key, the cached login and init maps, and the
 * init response copied in by cachingInitData. LoginAcivity reads appId, appKey, ver_id and the
 * version strings to build and sign its request, so they carry whatever was stored before that
 * call.
 */
package com.dordavex.blend.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavex.blend.api.bean.InitDao2;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

	/**
	 * These are request type codes; LoginAcivity sends HTTP_TYPE_POST as its login type.
	 */
	public static final String HTTP_TYPE_GET = "0";
	public static final String HTTP_TYPE_POST = "1";
	
	public static final String SJSDK_OUT_VER="8.0.1";
	public static final String SJAPP_VER="8.1";
	public static final String SJSDK_VER="11";
	
	/**
	 * These are device type codes; the login request sends DE_ANDROID.
	 */
	public static final String DE_ANDROID = "0";
	public static final String DE_IOS = "1";
	public static final String DE_web = "2";
	public static final String DE_other = "3";
	
	public static final String SIGN_DES= "1";
	public static final String SIGN_AES= "2";
	public static final String SIGN_BASE64= "0";

	public static final String GAME_TIME_ACTION = "com.game.time";
	
	public static String EncryptToken = "";
	public static int appId = 0;
	public static String appKey = "";
	public static String ver_id = "";
	public static String token = "";
	public static String timeStamp = "";
	public static boolean isApkCacheExit = false;
	public static boolean isAppExit = false;
	public static boolean isHezi = false;
	/**防止多次点击**/
	public static boolean lockClick = true;
	public static boolean isFirst = true;
	public static boolean isInit = false;
	public static int userType = 0;
	/**校验初始化token*/
	public static boolean isValidate = false;
	public static boolean shouldForce = false;
	public static boolean bund_mobile = false;
	public static String uid = "";
	public static String userName = "";
	public static String password = "";
	public static String cid = "";
	public static String CidToken = "";
	public static String phone = "";
	public static String qq = "";
	public static String AGREEMENT = "";
	public static String PRIVACY = "";
	public static boolean useVoucher = false;
	public static int showThirdState=3;
	public static String exitImg = null;
	public static String exitUrl = null;
	public static final int FLAG_AUTO_LOGIN = 102;
	public static Map<String,String> tempMap = new HashMap<>();
	public static Map<String,String> loginMap = new HashMap<>();
	public static Map<String,Object> initMap = new HashMap<>();


	/**
	 * Empties only tempMap. clearCache also empties the login and init maps and resets isFirst and
	 * isApkCacheExit, leaving every other field as it is.
	 */
	public static void clear() {
		tempMap.clear();
	}

	/**
	 * Overwrites the same three keys each time, so the map holds only the latest saved login.
	 */
	public static void saveMap(String user,String pwd,String uid_){
		loginMap.put("user", user);
		loginMap.put("pwd", pwd);
		loginMap.put("uid", uid_);
	}

	public static void clearCache() {
		tempMap.clear();
		loginMap.clear();
		initMap.clear();
		isFirst = true;
		isApkCacheExit = false;
	}

	public static void cachingInitData(Context activity,InitDao2 dao){
		initMap.put("userName", dao.getUserName());
		initMap.put("password", dao.getPassword());
		phone = dao.getPhone();
		qq = dao.getQq();
		// isInit is set only here, after the credentials and contact fields from the response have
		// been copied.
		isInit = true;
		AGREEMENT = dao.getAgreement();
		PRIVACY = dao.getPrivacy();
		if("haiwai".equals(ApiConfig.PLATFORM)){
			useVoucher = false;
		}else{
			useVoucher = dao.isUseVoucher();
		}

		//jw2,海外显示全部登录方式
		if("jw2".equals(ApiConfig.PLATFORM) || "haiwai".equals(ApiConfig.PLATFORM)){
			showThirdState=0;
		}else{
			// Example: with PLATFORM "dordavex" the state comes from getThirdShowState, while with
			// "jw2" it is forced to 0 whatever the response says.
			showThirdState = dao.getThirdShowState();
		}

		// Without exit data, exitImg and exitUrl keep their earlier values and nothing is written.
		// With it, both values are stored in the "saveExitDialogUrl" preferences, where apply
		// updates memory at once and writes to disk in the background.
		if (dao.getExitData() != null) {
			exitImg = dao.getExitData().getExitImg();
			exitUrl = dao.getExitData().getExitUrl();

			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"saveExitDialogUrl", Context.MODE_PRIVATE).edit();
			editor.putString("exitImg", exitImg);
			editor.putString("exitUrl", exitUrl);
			editor.apply();
		}
	}
}
