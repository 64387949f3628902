package com.galneza.remote.common;

import android.content.Context;

import com.galneza.utils.Logger;

// 错误上报：记入日志
public class ErrorReporter {

    public static void report(String msg) {
        Logger.logError(msg);
    }

    public static void report(Context context, String msg) {
        report(msg);
    }
}
