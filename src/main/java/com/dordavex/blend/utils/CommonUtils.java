package com.dordavex.blend.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.galneza.utils.Logger;

import java.io.InputStream;
import java.util.Properties;

public class CommonUtils {

	/**
	 * 渠道号，取自 assets 中的配置文件(agent)
	 */
	public static String getChannel(Context context) {
		String agent = "49app";
		try {
			InputStream in = context.getAssets().open(ApiConfig.PROPERTIES_FILE);
			Properties properties = new Properties();
			properties.load(in);
			in.close();
			agent = properties.getProperty("agent", agent);
		} catch (Exception e) {
			Logger.printException(e);
		}
		return agent;
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * 游戏包的版本名
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getSdkVersion() {
		return AppConfig.SJSDK_VER;
	}

	/**
	 * IP 地址(可带端口)直接作为主机使用
	 */
	public static boolean isValidHost(String host) {
		return host != null && host.matches("((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)(:\\d{1,5})?");
	}
}
