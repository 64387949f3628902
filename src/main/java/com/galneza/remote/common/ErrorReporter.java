package com.galneza.remote.common;

import android.content.Context;
import android.widget.Toast;

import com.galneza.utils.Logger;

/**
 * 错误提示：记录日志，有界面时弹出提示
 */
public class ErrorReporter {

    public static void report(String message) {
        Logger.logError(message);
    }

    public static void report(Context context, String message) {
        report(message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
