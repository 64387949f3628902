/*
 * Routes clicks from the install dialog that ApkDownloader shows. It resolves each button id by
 * resource name, then queues the APK download, closes the dialog, or does both. It reads the
 * downloader's context and dialog fields directly, so showInstallDialog must have created the
 * dialog first.
 */
package com.galneza.utils;

import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.wight.ClickListener;

// APK下载安装对话框按钮监听
class ApkDownloadDialogListener implements ClickListener {

    final ApkDownloader downloader;
    final String downloadUrl;

    ApkDownloadDialogListener(ApkDownloader downloader, String downloadUrl) {
        this.downloader = downloader;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResourceId(downloader.context, "resultbutton", "id")) {
            // 下载安装
            downloader.enqueueDownload(downloader.context, downloadUrl);
            downloader.dialog.dismiss();
        } else if (v.getId() == ResourceUtils.getResourceId(downloader.context, "resultbutton_e", "id")) {
            // 取消
            AppConfig.thirdPartyLoginEnabled = true;
            downloader.dialog.dismiss();
        } else if (v.getId() == ResourceUtils.getResourceId(downloader.context, "loginbutton", "id")) {
            // Unlike the first button, this branch queues the download but leaves the dialog open.
            downloader.enqueueDownload(downloader.context, downloadUrl);
        }
    }
}
