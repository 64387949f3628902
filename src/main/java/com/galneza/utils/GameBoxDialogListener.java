/*
 * Routes clicks from StartupTask's install dialog. Install starts the APK install from external
 * storage, sets the pending third-party login flag and closes the dialog. Cancel enables
 * third-party login and closes it. The login button retries startLogin with the task's stored
 * channel and AppConfig's app id and sign.
 */
package com.galneza.utils;

import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.wight.ClickListener;

// 游戏盒子提示对话框按钮监听
class GameBoxDialogListener implements ClickListener {

    /**
     * The task's loginChannel is set only by startLogin, so it is still null if the dialog was
     * reached through another launch path first.
     */
    final StartupTask startupTask;

    GameBoxDialogListener(StartupTask startupTask) {
        this.startupTask = startupTask;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResourceId(startupTask.context, "resultbutton", "id")) {
            // 安装
            startupTask.installExternalApk();
            AppConfig.pendingThirdPartyLogin = true;
            startupTask.dialog.dismiss();
        } else if (v.getId() == ResourceUtils.getResourceId(startupTask.context, "resultbutton_e", "id")) {
            // 取消
            AppConfig.thirdPartyLoginEnabled = true;
            startupTask.dialog.dismiss();
        } else if (v.getId() == ResourceUtils.getResourceId(startupTask.context, "loginbutton", "id")) {
            // 立即登录
            startupTask.startLogin(startupTask.loginChannel, AppConfig.appId, AppConfig.userSign);
        }
    }
}
