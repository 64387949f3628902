/*
 * Static helpers report device facts as numbers or display text: physical screen size, pixel size
 * and density, storage mount state, model and OS version, free memory, and the active network
 * type. The one instance method, getMemorySizes, also reads total RAM from /proc/meminfo and
 * returns it with free memory as formatted size strings. No state is kept between calls.
 */
package com.galneza.device;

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

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// 设备信息
public class DeviceInfo2 {

    // 屏幕对角线尺寸（英寸）
    public static double getScreenDiagonal(Activity activity) {
        // getRealSize gives the full display size in pixels, and dividing each axis by its own dpi
        // gives inches. For example, 1080 by 1920 pixels at 480 dpi gives 2.25 and 4 inches, and
        // sqrt(5.0625 + 16) is about 4.59.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        return screenInches;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // 屏幕宽、高（像素）及密度DPI
    public static float[] getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density; // 屏幕密度（例如：0.75/1/1.5/2）
        int densityDpi = dm.densityDpi; // 屏幕密度DPI（120/160/240）
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        // Only width, height and densityDpi are returned, all as floats, in that order.
        return new float[]{dm.widthPixels, dm.heightPixels, dm.densityDpi};
    }

    public static String getDeviceInfo() {
        StringBuilder device = new StringBuilder();
        //android.os.Build.VERSION.RELEASE 这个属性就是Android的版本了
        device.append("设备: " + android.os.Build.MODEL);
        device.append(", " + "API: " + android.os.Build.VERSION.SDK);
        device.append(", " + "系统: " + android.os.Build.VERSION.RELEASE);
        return device.toString();
    }

    public static String getAvailableMemoryText(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Shifting right by 10 divides by 1024 to give kilobytes, then dividing by 1024 gives
        // whole megabytes, rounded down. For example, 3,221,225,472 bytes gives 3,145,728 KB and
        // then 3072 MB.
        long availableMegs = (memoryInfo.availMem >> 10) / 1024;
        return "系统剩余内存:" + availableMegs + "MB";
    }

    // 当前网络连接类型
    public static String getNetworkType(Context context) {
        String network = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                // NetworkInfo 对象为空 则代表没有网络
                network = "无网络";
            } else {
                // Wi-Fi reports its type name, while other networks report their subtype name.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    network = networkInfo.getTypeName();
                } else {
                    String type = networkInfo.getSubtypeName();
                    if (type == null || type.length() == 0) {
                        network = "未知网络";
                    } else {
                        // Keeps at most four characters: "LTE" stays as it is, while "HSPA+"
                        // becomes "HSPA".
                        if (type.length() > 3) {
                            network = networkInfo.getSubtypeName().substring(0, 4);
                        } else {
                            network = networkInfo.getSubtypeName().substring(0,
                                    type.length());
                        }
                    }
                }
            }
        } else {
            // A missing connectivity service is reported in the same way as having no active
            // network.
            network = "无网络";
        }
        return network;
    }

    private String[] getMemorySizes(Activity activity) {
        String[] memory = {"", ""};
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(outInfo);
        long minFreeSize = outInfo.availMem;

        // 获得设备的总内存
        long maxMemory = 0;
        try {
            FileReader localFileReader;
            localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            // Only the first line is read; splitting on whitespace leaves the kilobyte count as
            // the second token.
            String[] arrayOfString = localBufferedReader.readLine().split(
                    "\\s+"); // MemTotal: 1004816 kB
            // Multiplying by 1024L keeps the result in long, so large kB values don't overflow
            // int. For example, 2,048,000 kB gives 2,097,152,000 bytes. If an IOException occurs,
            // the total stays 0.
            maxMemory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 换算成B
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The array holds the total memory first and the free memory second, each as a readable
        // size string formatted for the activity's locale.
        memory[0] = Formatter.formatFileSize(activity, maxMemory);
        memory[1] = Formatter.formatFileSize(activity, minFreeSize);

        return memory;
    }
}
