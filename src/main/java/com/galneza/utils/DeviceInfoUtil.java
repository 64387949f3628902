package com.galneza.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.galneza.device.DeviceInfo2;

import java.util.UUID;

/**
 * 请求中上报的设备信息
 */
public class DeviceInfoUtil {
    private final Context context;

    public DeviceInfoUtil(Context context) {
        this.context = context;
    }

    /** 设备唯一标识：首次生成后保存 */
    public String getUdid() {
        AppCacheStore store = new AppCacheStore(context);
        String udid = store.getString("device_info", "udid");
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            store.putString("device_info", "udid", udid);
        }
        return udid;
    }

    public String getImei() {
        return "";
    }

    public String getSystemId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSerialId() {
        return "";
    }

    public String getMobile() {
        return Build.MODEL;
    }

    public String getSystemInfo() {
        return DeviceInfo2.getDeviceInfo();
    }

    public String getMac() {
        return "";
    }

    public String getNetInfo() {
        return DeviceInfo2.getNetworkType(context);
    }

    public String getScreen() {
        float[] metrics = DeviceInfo2.getScreenMetrics(context);
        return (int) metrics[0] + "x" + (int) metrics[1];
    }
}
