/*
 * Drives an external game box app. It checks whether the box package is installed with versionCode
 * above 18, then launches its login activity for login, voucher or payment flows, or else shows an
 * install dialog handled by GameBoxDialogListener. Every launch path first calls prepareGameBox,
 * which copies the bundled APK asset into the cache directory when the box is missing. The package
 * and activity constants compare two different literals, so their second values are always used.
 * context must be an Activity for the launch paths, and dialog and loginChannel are shared with
 * the listener.
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.galneza.remote.bean.PayOrder;
import com.galneza.wight.MessageDialog2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

// 49游戏盒子启动任务工具类
// 负责：安装检测、打开登录/支付、安装APK
public class StartupTask {

    // 游戏盒子APK文件名
    private static final String APK_FILE_NAME = "49gamebox.apk";

    // 游戏盒子包名（根据渠道不同）
    private static final String PACKAGE_NAME =
            "dordavex".equals("jbg") ? "com.dordavex.gamebox" : "com.youni.gamebox";

    // 游戏盒子登录Activity
    private static final String LOGIN_ACTIVITY =
            "dordavex".equals("jbg") ? "com.dordavex.gamebox.activity.LoginActivity" : "com.youni.gamebox.activity.LoginActivity";

    /**
     * Set by startLogin and read back by GameBoxDialogListener to retry with the same channel.
     */
    String loginChannel;
    Context context;
    MessageDialog2 dialog;

    public StartupTask(Context context) {
        this.context = context;
    }

    // 构造支付页面URL参数
    private String buildPayUrl(PayOrder order) {
        // Builds the same query as ApkDownloader's builder: empty for a null order, otherwise the
        // six order fields appended as-is in fixed order.
        if (order == null) {
            return "";
        }
        return "file:///android_asset/www/sdk_pay.html?"
                + "partnerid=" + order.getPartnerid() + "&"
                + "prepayid=" + order.getPrepayid() + "&"
                + "noncestr=" + order.getNoncestr() + "&"
                + "timestamp=" + order.getTimestamp() + "&"
                + "sign=" + order.getSign() + "&"
                + "appid=" + order.getAppid();
    }

    // 准备游戏盒子：如未安装，先复制APK到缓存目录
    public void prepareGameBox() {
        // Runs on every launch path and rewrites cache/temp.apk each time the box is missing; a
        // failed copy is only printed.
        boolean isInstalled = isGameBoxInstalled();
        Log.v("kk", "isMobile_spExist finish-------------->");
        if (!isInstalled) {
            String destPath = context.getCacheDir().getAbsolutePath() + "/temp.apk";
            copyAssetToFile(context, APK_FILE_NAME, destPath);
        }
    }

    // 通过Intent启动游戏盒子Activity
    public void startGameBoxIntent(Context context, String action, int djq, String ui, String account, String password) {
        // Sends the voucher count, account, password and ui value as extras under short keys. The
        // launch uses the context argument, while prepareGameBox and the install check use the
        // field. A failed launch is only printed and shows no dialog.
        prepareGameBox();
        if (isGameBoxInstalled()) {
            try {
                Intent intent = new Intent(action);
                intent.putExtra("moredjq", djq);
                intent.putExtra("us", account);
                intent.putExtra("to", password);
                intent.putExtra("ui", ui);
                intent.setClassName(PACKAGE_NAME, LOGIN_ACTIVITY);
                Logger.logVerbose("tobox=moredjq:" + djq + "-----us:" + account + "--------to:" + password + "----------ui:" + ui);
                ((Activity) context).startActivityForResult(intent, ApkDownloader.REQUEST_CODE_DJQ);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showInstallDialog("在游戏盒子可以领取海量代金券\n  精彩无限，\n先到先得");
        }
    }

    // 携带支付页面URL跳转游戏盒子Activity
    public void startPayWebView(PayOrder order) {
        // The install check uses the fixed box package, but the intent targets the order's package
        // with the box's activity class, so the launch only resolves when both name the same app.
        prepareGameBox();
        String packageName = order.getPackageName();
        Log.e("kk", "installApk finish-------------->" + order.getPackageName());

        if (isGameBoxInstalled()) {
            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                Bundle bundle = new Bundle();
                String payUrl = buildPayUrl(order);
                Log.v("kk", "url-------------->" + payUrl);
                bundle.putString("url", payUrl);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClassName(packageName, LOGIN_ACTIVITY);
                ((Activity) context).startActivityForResult(intent, ApkDownloader.REQUEST_CODE_PAY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showInstallDialog("微信支付，需安装49游戏APP。");
        }
    }

    public void showInstallDialog(String message) {
        dialog = new MessageDialog2(context, message, new GameBoxDialogListener(this));
        dialog.show();
    }

    public void startLogin(String channel, int appId, String extJson) {
        // Stored before the install check, so the dialog's login button can retry with it even
        // when the box is missing.
        loginChannel = channel;

        prepareGameBox();
        if (isGameBoxInstalled()) {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("appid", appId);
                bundle.putString("agent", extJson);
                // "qq" selects action "loginqq" and any other channel "loginww". A null channel
                // throws here inside the try, which is only printed. The launch uses request code
                // 100 rather than the ApkDownloader constants.
                Intent intent = channel.equals("qq")
                        ? new Intent("loginqq")
                        : new Intent("loginww");
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClassName(PACKAGE_NAME, LOGIN_ACTIVITY);
                ((Activity) context).startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showInstallDialog("第三方登录，需安装游戏盒子，此安装不消耗流量，安装完请确认");
        }
    }

    // 通过chmod命令修改文件权限
    public void chmodFile(String permission, String filePath) {
        // exec starts chmod as a separate process and does not wait for it, so the mode may not be
        // applied before the next step runs.
        try {
            String cmd = "chmod " + permission + " " + filePath;
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 从assets复制文件到指定路径
    public boolean copyAssetToFile(Context context, String assetName, String destPath) {
        try {
            AssetManager assetManager = context.getAssets();
            File destFile = new File(destPath);
            try (InputStream in = assetManager.open(assetName);
                 FileOutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int len;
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

    public boolean isGameBoxInstalled() {
        boolean installed = false;
        Log.v("kk", "isMobile_spExist -------------->");
        // Performs the same scan as ApkDownloader.isGameBoxInstalled, matching the name
        // case-insensitively with versionCode above 18, but against the fixed box package.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pk = packages.get(i);
            if (pk.packageName.equalsIgnoreCase(PACKAGE_NAME) && pk.versionCode > 18) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    // 安装缓存目录下的APK
    public void installCachedApk() {
        String apkPath = context.getCacheDir().getAbsolutePath() + "/temp.apk";
        chmodFile("777", apkPath);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public void downloadInBackground() {
        // Each call starts a new thread running DownloadRunnable with this task; nothing keeps or
        // joins the thread.
        new Thread(new DownloadRunnable(this)).start();
    }

    public void installExternalApk() {
        // Returns silently when the APK is absent from the external storage folder, so the install
        // button in the dialog does nothing then.
        File externalDir = new File(Environment.getExternalStorageDirectory(), "49app");
        File apkFile = new File(externalDir, APK_FILE_NAME);
        if (!apkFile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // On Android N and later the action becomes ACTION_INSTALL_PACKAGE with read-URI
            // permission; earlier versions keep ACTION_VIEW.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
