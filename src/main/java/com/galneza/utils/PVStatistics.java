package com.galneza.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面与按钮点击统计，用户中心网页也通过 JS 调用
 */
public class PVStatistics {
    private static final PVStatistics instance = new PVStatistics();
    private final List<String> events = new ArrayList<>();

    public static PVStatistics getInstance() {
        return instance;
    }

    @JavascriptInterface
    public void push(String event) {
        synchronized (events) {
            events.add(event);
        }
        Logger.logDebug("PV " + event);
    }

    /** 进程退出前输出本次统计 */
    public void onKillProcess(Activity activity) {
        synchronized (events) {
            Logger.logDebug("PV " + activity.getPackageName() + " " + events);
            events.clear();
        }
    }
}
