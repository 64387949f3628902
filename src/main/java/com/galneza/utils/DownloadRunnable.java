package com.galneza.utils;

import android.os.Environment;

import java.io.File;

/**
 * 后台把内置的游戏盒子安装包放到存储卡 49app 目录，供安装使用
 */
class DownloadRunnable implements Runnable {
    final StartupTask startupTask;

    DownloadRunnable(StartupTask startupTask) {
        this.startupTask = startupTask;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "49app");
        if (dir.exists() || dir.mkdirs()) {
            startupTask.copyAssetToFile(startupTask.context, "49gamebox.apk", new File(dir, "49gamebox.apk").getPath());
        }
    }
}
