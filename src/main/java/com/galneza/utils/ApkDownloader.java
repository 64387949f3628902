/*
 * Gets an APK onto the device and hands a local payment page to another installed app.
 * startPayWebView checks that the order's package is installed with versionCode above 18, then
 * launches it for result with an HTML payment URL built from the order. Otherwise it shows a
 * MessageDialog2 whose listener calls enqueueDownload. enqueueDownload installs a same-named file
 * already in the public Downloads folder, or else queues the URL with the system DownloadManager
 * and notifies the DownloadCallback. The dialog field is shared with ApkDownloadDialogListener,
 * which dismisses it.
 */
package com.galneza.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayOrder;
import com.galneza.wight.MessageDialog2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

// APK下载管理器
// 负责APK文件下载、安装、支付相关操作
public class ApkDownloader {

    // 支付相关请求码
    public static final int REQUEST_CODE_DJQ = 200;
    /**
     * Passed to startActivityForResult by startPayWebView here and in StartupTask; StartupTask
     * also uses REQUEST_CODE_DJQ.
     */
    public static final int REQUEST_CODE_PAY = 555;
    // 支付HTML页面地址
    public static final String PAY_HTML_URL = "file:///android_asset/www/sdk_pay.html";

    // 登录Activity类名
    private static final String BBS_LOGIN_ACTIVITY =
            "com.dordavex.bbsapp.activity.LoginActivity";

    /**
     * Must be an Activity for startPayWebView, which casts it to start the target activity for
     * result.
     */
    Context context;
    DownloadCallback callback;
    /**
     * Assigned only by showInstallDialog, so it stays null until a dialog has been shown.
     */
    MessageDialog2 dialog;

    public ApkDownloader(Context context, DownloadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // 安装已存在的APK文件，不存在时从assets复制
    private long downloadOrInstall(Context context, String fileName) {
        // Returns 0 when the file already exists in Downloads and installation is started.
        // Otherwise it copies the same-named asset there and returns 1, ignoring whether the copy
        // succeeded and not installing it.
        long downloadId = 0L;
        String downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String filePath = downloadDir + File.separator + fileName;
        Logger.logVerbose("file=" + filePath);

        File apkFile = new File(filePath);
        Logger.logVerbose("file=" + apkFile.exists());

        if (apkFile.exists()) {
            // 文件已存在，直接安装
            ViewUtils.installApk(context, filePath);
            ViewUtils.canWriteStorage();
            AppConfig.pendingThirdPartyLogin = true;
        } else {
            // 文件不存在，从assets复制到下载目录
            downloadId = 1L;
            copyAssetToFile(context, fileName, filePath);
        }
        return downloadId;
    }

    // 将下载任务加入队列
    final long enqueueDownload(Context context, String url) {
        // Returns the DownloadManager id, or 0 when context is null, url is empty, or an existing
        // file was installed instead.
        long downloadId = 0L;
        String downloadDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        if (context != null && !TextUtils.isEmpty(url)) {
            // The file name is everything after the last slash, so "a/b/game.apk" gives
            // "game.apk". A url with no slash gives lastIndexOf -1, plus 1 is 0, so the whole url
            // is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String filePath = downloadDir + File.separator + fileName;
            Logger.logInfo("download apk:" + url);
            Logger.logInfo("apk_name:" + filePath);

            File apkFile = new File(filePath);
            // Any existing file with this name is installed rather than downloaded again.
            if (apkFile.exists()) {
                ViewUtils.installApk(context, filePath);
                ViewUtils.canWriteStorage();
                AppConfig.pendingThirdPartyLogin = true;
            } else {
                // 使用DownloadManager下载
                DownloadManager downloadManager =
                        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // The download targets the same path checked above, so a later call after it
                // completes takes the install branch.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                downloadId = downloadManager.enqueue(request);
                Logger.logInfo("下载id：" + downloadId);

                // The callback hears only that the download was queued, not that it finished, and
                // is not called when the file already existed.
                if (callback != null) {
                    callback.onDownloadEnqueued();
                }
            }
        }
        return downloadId;
    }

    // 构造HTML支付页面URL参数
    private String buildPayUrl(PayOrder order) {
        // Appends the six order fields as query parameters in fixed order, e.g.
        // "...sdk_pay.html?partnerid=P&prepayid=Q&noncestr=N&timestamp=T&sign=S&appid=A", with
        // values inserted as-is.
        if (order == null) {
            return "";
        }
        return PAY_HTML_URL + "?"
                + "partnerid=" + order.getPartnerid() + "&"
                + "prepayid=" + order.getPrepayid() + "&"
                + "noncestr=" + order.getNoncestr() + "&"
                + "timestamp=" + order.getTimestamp() + "&"
                + "sign=" + order.getSign() + "&"
                + "appid=" + order.getAppid();
    }

    // 携带HTML支付页面URL跳转目标应用Activity
    public void startPayWebView(PayOrder order) {
        // order must be non-null. The install dialog with the order's download URL is shown both
        // when the package is missing and when the launch throws, such as when context is not an
        // Activity.
        String packageName = order.getPackageName();
        Log.e("kk", "installApk finish-------------->" + order.getPackageName());

        if (isGameBoxInstalled(packageName)) {
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                Bundle bundle = new Bundle();
                String payUrl = buildPayUrl(order);
                Log.v("kk", "url-------------->" + payUrl);
                bundle.putString("url", payUrl);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Targets the order's package with a fixed activity class name inside it.
                intent.setClassName(packageName, BBS_LOGIN_ACTIVITY);
                ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PAY);
            } catch (Exception e) {
                e.printStackTrace();
                showInstallDialog("微信支付，需安装49游戏APP。", order.getDownloadUrl());
            }
        } else {
            showInstallDialog("微信支付，需安装49游戏APP。", order.getDownloadUrl());
        }
    }

    /**
     * Each call replaces dialog with a new one whose listener holds this downloader and the URL to
     * fetch.
     */
    public void showInstallDialog(String message, String downloadUrl) {
        dialog = new MessageDialog2(context, message,
                new ApkDownloadDialogListener(this, downloadUrl));
        dialog.show();
    }

    // 从assets复制文件到指定路径
    public boolean copyAssetToFile(Context context, String assetName, String destPath) {
        // Streams the asset in 1 KB chunks, overwriting destPath. It returns false on any
        // IOException, such as a missing asset or an unwritable path.
        try {
            AssetManager assetManager = context.getAssets();
            File destFile = new File(destPath);
            try (InputStream in = assetManager.open(assetName);
                 FileOutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Scans every installed package, matching the name case-insensitively and requiring
     * versionCode above 18, so an older version counts as not installed. It returns at the first
     * match.
     */
    public boolean isGameBoxInstalled(String packageName) {
        boolean installed = false;
        Log.e("kk", "isMobile_spExist -------------->" + packageName);
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pk = packages.get(i);
            if (pk.packageName.equalsIgnoreCase(packageName) && pk.versionCode > 18) {
                Log.e("kk", "isMobile_spExist -------------->true");
                installed = true;
                return installed;
            }
        }
        Log.e("kk", "isMobile_spExist -------------->false");
        return installed;
    }
}
