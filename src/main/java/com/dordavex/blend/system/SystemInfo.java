/*
 * Static helpers that read device facts from Android system services: the physical screen
 * diagonal, external storage state, display metrics, model and OS labels, available memory and the
 * active network type. Several of them return strings with Chinese labels. A private instance
 * method also reads total memory from /proc/meminfo.
 */
package com.dordavex.blend.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemInfo {

	public static double getScreenSizeInches(Activity context) {
		Point point = new Point();
		Display display = context.getWindowManager().getDefaultDisplay();
		// getRealSize gives the full display size in pixels, including the areas taken by system
		// bars.
		display.getRealSize(point);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Dividing pixels by dots per inch gives inches along each axis, and the diagonal follows
		// from Pythagoras: 1080 by 1920 pixels at 400 dpi on both axes gives 2.7 and 4.8 inches,
		// and sqrt(7.29 + 23.04) is about 5.5.
		double x = Math.pow(point.x / metrics.xdpi, 2);
		double y = Math.pow(point.y / metrics.ydpi, 2);

		// 屏幕尺寸
		return Math.sqrt(x + y);
	}

	public static boolean isSdCardMounted() {
		String box = Environment.getExternalStorageState();
		// Only the fully mounted state counts; a read-only mount returns false.
		return box.equals(Environment.MEDIA_MOUNTED);
	}

	public static float[] getScreenMetrics(Context context) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		int densityDPI = dm.densityDpi;
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;

		int screenWidthPixels = dm.widthPixels;
		int screenHeightPixels = dm.heightPixels;
		
		// Index 0 is the width in pixels, 1 the height in pixels and 2 the density dpi, all
		// widened to float.
		float[] screenMetrics = {screenWidthPixels, screenHeightPixels, densityDPI};

		return screenMetrics;
	}

	public static String getDeviceInfo() {
		String info = "设备: " + Build.MODEL + ", API: " + Build.VERSION.SDK + ", 系统: " + Build.VERSION.RELEASE;
		return info;
	}

	public static String getAvailableMemory(Activity ctx) {
		ActivityManager activityManager = (ActivityManager) ctx
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(info);
		// Shifting by 10 gives kilobytes and dividing by 1024 gives whole megabytes, truncated:
		// 3,221,225,472 bytes becomes 3,145,728 KB and then 3072MB.
		return "系统剩余内存:" + (info.availMem >> 10) / 1024 + "MB";
	}

	public static String getNetworkType(Context ctx) {
		String networkType = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager) {
			NetworkInfo activeNetInfo = connectivityManager
					.getActiveNetworkInfo();
			// A missing active network and a missing ConnectivityManager both give the no-network
			// label.
			if (activeNetInfo == null) {
				networkType = "无网络";
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = activeNetInfo.getTypeName();
			} else {
				String subTypeName = activeNetInfo.getSubtypeName();
				if (null == subTypeName || subTypeName.length() == 0) {
					networkType = "未知网络";
				} else {
					// Mobile subtype names are cut to at most four characters, so LTE stays LTE
					// and HSDPA becomes HSDP.
					if (subTypeName.length() > 3) {
						networkType = activeNetInfo.getSubtypeName().substring(
								0, 4);
					} else {
						networkType = activeNetInfo.getSubtypeName().substring(
								0, subTypeName.length());
					}
				}
			}
		} else {
			networkType = "无网络";
		}
		return networkType;
	}
	
    private String[] getMemorySizes(Activity ctx) {
        String[] memorySize = {"", ""};
        long availMem = 0;
        long totalMem = 0;
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(outInfo);
        availMem = outInfo.availMem;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            // 读取meminfo第一行,系统内存?
            String firstLine = localBufferedReader.readLine();
            // The first line has the form label, number, kB; splitting on whitespace takes the
            // number, and multiplying by 1024L turns kilobytes into bytes using long arithmetic.
            // If reading fails, totalMem stays 0.
            totalMem = Integer.valueOf(firstLine.split("\\s+")[1]) * 1024L;
            localBufferedReader.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Element 0 holds the total and element 1 the available memory.
        memorySize[0] = Formatter.formatFileSize(ctx,
                totalMem); // 把内存大小转换成带单位的大小,如(20MB)
        memorySize[1] = Formatter.formatFileSize(ctx,
                availMem);// 把剩余内存大小转换成带单位的大小,如(20MB)
        return memorySize;
    }
}
