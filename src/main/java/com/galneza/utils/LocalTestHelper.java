package com.galneza.utils;

import android.app.Activity;

/**
 * 本地联调记录：初始化成功与退出的时间
 */
public class LocalTestHelper {
    private static final LocalTestHelper instance = new LocalTestHelper();

    public static LocalTestHelper getInstance() {
        return instance;
    }

    public void onInitSuccess() {
        Logger.logDebug("init success at " + System.currentTimeMillis());
    }

    public void recordExit(Activity activity) {
        Logger.logDebug(activity.getLocalClassName() + " exit at " + System.currentTimeMillis());
    }
}
