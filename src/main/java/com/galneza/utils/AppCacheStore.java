package com.galneza.utils;

import android.content.Context;

/**
 * 按文件名分组的本地键值缓存
 */
public class AppCacheStore {
    private final Context context;

    public AppCacheStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getString(String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public void putString(String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
