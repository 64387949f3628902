package com.dordavex.blend.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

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

	/**
	 * 系统版本(API Level)
	 */
	public static String getAsVersion(Context context) {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static boolean isValidUrl(String url) {
		return !TextUtils.isEmpty(url)
				&& url.matches("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 交给系统下载器下载安装包
	 */
	public static void downloadApk(Context context, String url) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url.substring(url.lastIndexOf('/') + 1));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

	/**
	 * 电话号码只留数字与 "-"，没有数字时为 null
	 */
	public static String formatPhone(String phone) {
		String number = phone == null ? "" : phone.replaceAll("[^0-9-]", "");
		return number.matches(".*\\d.*") ? number : null;
	}

	/**
	 * 5 到 11 位 QQ 号，格式不对时为 null
	 */
	public static String parseQq(String qq) {
		String number = qq == null ? "" : qq.trim();
		return number.matches("[1-9]\\d{4,10}") ? number : null;
	}

	/**
	 * 设置输入框某一侧(0 左 1 上 2 右 3 下)图标的大小
	 */
	public static void setEditStyle(TextView view, int position, int left, int top, int right, int bottom) {
		Drawable[] drawables = new Drawable[4];
		drawables[position] = view.getCompoundDrawables()[position];
		if (drawables[position] != null) {
			drawables[position].setBounds(left, top, right, bottom);
			view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		}
	}
}
