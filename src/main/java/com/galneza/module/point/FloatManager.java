/*
 * Acts as a shared singleton that coordinates the floating entry point: it fetches the float
 * configuration, keeps the user-center HTML package in the app's files directory current, and
 * starts, binds, shows, hides and stops FloatViewService. The context field is overwritten by most
 * public entry points and read by later and asynchronous steps, so showFloatOnActivity,
 * copyFloatAssets, startFloat or hideFloatOnActivity must run before requestFloatInfo,
 * downloadFloatHtmls or openUserCenter. downloadZkey carries the expected key from
 * downloadFloatHtmls to verifyFileChecksum and FloatFileSaver, while the key stored in UserManager
 * changes only after a successful unzip.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.galneza.component.FloatViewService;
import com.galneza.component.UserActicity;
import com.galneza.config.AppConfig;
import com.galneza.remote.CommonApi;
import com.galneza.remote.bean.FloatConfig;
import com.galneza.remote.common.ErrorReporter;
import com.galneza.remote.params.RequestParams;
import com.galneza.user.UserManager;
import com.galneza.utils.AppCacheStore;
import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloatManager {
    private static FloatManager instance;
    public final static String assetDir = "usercenter"; //assets指定原始html文件夹
    Context context;
    /**
     * Checked only by showFloatOnActivity; starting, updating and hiding ignore it.
     */
    private boolean floatEnabled = true;
    /**
     * Each use in this class checks it for null before calling into the service.
     */
    FloatViewService floatService; //显示
    /**
     * The same connection object is passed to bindService and unbindService, because Android
     * matches an unbind to its binding by that object.
     */
    private final ServiceConnection serviceConnection = new FloatServiceConnection(this);
    private AppCacheStore callbackHelper;
    /**
     * Also the value verifyFileChecksum compares a downloaded file against.
     */
    String downloadZkey; //下载中的网页包的key，解压成功后才保存

    private FloatManager() {
    }

    /**
     * Every caller gets the same object, so context and downloadZkey persist between calls.
     */
    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                instance = new FloatManager();
            }
        }
        return instance;
    }

    /**
     * If a fixed package is missing or fails ViewUtils.isAppVerified, copies a bundled APK from
     * assets into ViewUtils.getStorageDirectory and opens the system installer on it through a
     * file URI; nothing is launched when the copy fails.
     */
    private void installGameBox() {
        if (!ViewUtils.isPackageInstalled(context, "com.dordavex.gamebox") || !ViewUtils.isAppVerified(context, "com.dordavex.gamebox")) {
            File fileDir = ViewUtils.getStorageDirectory();
            boolean assetCopied = ViewUtils.copyAssetToFile(context, "49gamebox.apk", fileDir.getAbsolutePath() + "/49gamebox.apk");
            if (assetCopied) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + fileDir.getAbsolutePath() +
                            "/49gamebox.apk"), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 启动service
     */
    final void startFloatService(Context context, FloatConfig floatConfig) {
        // When the config asks for showing, it travels in the intent extras under "Float", and
        // startService plus bindService keep the service running and connected; otherwise only the
        // existing float is updated.
        Logger.logInfo("intentService" + floatConfig.toString());
        if (floatConfig.isShowing()) {
            Intent intentService = new Intent(context, FloatViewService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Float", floatConfig);
            intentService.putExtras(bundle);
            context.startService(intentService);
            // Because the service was also started, unbinding alone does not end it; destroyFloat
            // calls stopService for that.
            context.bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            updateFloat(floatConfig); // 更新浮点
        }
    }


    /**
     * 返回打开app详情的意图
     */
    private Intent createAppDetailsIntent(Context context) {
        // API 9 and up opens the standard app-details settings screen with a package: URI; API 8
        // and below targets the settings app's details class directly and passes the package as an
        // extra, so every level is covered.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            localIntent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    /**
     * Returns true only when the file exists and the MD5 of (file MD5 hex plus a fixed salt)
     * equals downloadZkey; an empty path, a missing file or a null downloadZkey all give false.
     */
    boolean verifyFileChecksum(String localFilePath) {
        boolean verified = false;
        if (!TextUtils.isEmpty(localFilePath)) {
            File file = new File(localFilePath);
            if (file.exists()) {
                String fileMD5 = HashUtils.md5File(file);
                Logger.logDebug("file=" + fileMD5);
                String md5 = HashUtils.md5Hex(fileMD5 + "FILE_CHECK_SALT_PLACEHOLDER");
                String zkey = downloadZkey;
                Logger.logDebug("md5=" + md5 + "------------zkey=" + zkey);
                if (md5.equals(zkey)) {
                    verified = true;
                }
            }
        }
        return verified;
    }

    /**
     * Derives the key exactly as verifyFileChecksum does but returns it instead of comparing; a
     * missing file returns an empty string.
     */
    String computeFileMd5(String localFilePath) {
        File file = new File(localFilePath);
        String zkey = "";
        if (file.exists()) {
            String fileMD5 = HashUtils.md5File(file);
            Logger.logDebug("file=" + fileMD5);
            String md5 = HashUtils.md5Hex(fileMD5 + "FILE_CHECK_SALT_PLACEHOLDER");

            zkey = md5;
        }
        return zkey;
    }

    /**
     * Looks in the same folder FloatFileSaver unzips into, and is true only if that folder exists
     * and FloatIndexFilter accepts at least one entry.
     */
    private boolean hasLocalFloatFiles(Context context) {
        String packageName = "user";
        try {
            packageName = HashUtils.md5Hex(context.getPackageName()); // 拿包名
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String folder = context.getFilesDir() + File.separator + "49app" + File.separator + packageName;
        File file = new File(folder);
        return file.exists() && file.list(new FloatIndexFilter(this)).length > 0;
    }

    /**
     * 到达某个activity展示浮点
     */
    public void showFloatOnActivity(Activity activity) {
        // The activity is kept as the context that later calls such as openUserCenter and
        // requestFloatInfo use.
        context = activity;
        if (floatEnabled) {
            if (floatService != null) {
                floatService.showFloat();
            } else {
                // A missing service is reported rather than thrown, so the caller's activity flow
                // continues.
                ErrorReporter.report("mFloatViewService is null, 浮点权限未开启或浮点已屏蔽！");
            }
        }
    }

    /**
     * 将assets文件夹下的zip拷贝进手机
     */
    public void copyFloatAssets(Context context) {
        // Picks the first asset under assetDir whose name starts with the orientation prefix,
        // copies it into the app's files root, and unzips it unless a key is already stored and
        // extracted files exist.
        this.context = context;
        String zipName = null;
        try {
            // Landscape is the default, which also covers undefined or square orientations.
            String orient = "landscape_1"; // 横屏
            Configuration configuration = this.context.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orient = "landscape_1"; // 横屏
            } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                orient = "portrait_1";  // 竖屏
            }
            // The listing order decides the winner: with "portrait_1a.zip" and "portrait_1b.zip",
            // whichever is listed first is used.
            for (String name : this.context.getAssets().list(assetDir)) {
                Logger.logVerbose("name=" + name);
                if (name.startsWith(orient)) {
                    zipName = name;  // 停留在第1个zip
                    break;
                }
            }
            // When no asset matches, nothing is copied or unzipped.
            if (TextUtils.isEmpty(zipName)) return;
            //根目录
            File appRootDir = new File(this.context.getFilesDir(), "49app");
            appRootDir.mkdirs();
            //assets里面的压缩包
            File file = new File(appRootDir, zipName);
            // Try-with-resources closes both streams even when the copy throws.
            try (InputStream is = this.context.getAssets().open(assetDir + File.separator + zipName);
                 FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }

            // The copy happens every time, but unzipping is skipped once a key is stored and
            // extracted files are present, so an already downloaded package is not replaced by the
            // bundled one.
            if (!TextUtils.isEmpty(UserManager.getInstance().getZkey()) && hasLocalFloatFiles(this.context)) {
                return;
            }

            // A null URL and body with a real path selects FloatFileSaver's local-archive branch.
            Logger.logDebug("--------------->getFloatAssets");

            // 解压到app文件夹
            saveFloatFile(null, null, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新并启动浮点
     */
    public void startFloat(Context context, FloatConfig floatConfig) {
        // Updates any running float, starts a download if the package key changed, and only then
        // starts the service, which needs overlay permission on API 23 and up; without that
        // permission only a toast appears.
        this.context = context;

        updateFloat(floatConfig);

        // The download runs whether or not overlay permission is granted.
        downloadFloatHtmls(floatConfig.accountUrl, floatConfig.zkey);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //版本在6.0以上的，需要动态获取悬浮窗权限才能显示浮窗
            if (Settings.canDrawOverlays(context.getApplicationContext())) {
                // 启动浮点
                startFloatService(context, floatConfig);
            } else {
                Toast.makeText(context, "请到设置或管家中开启浮点权限,开启可获得更多服务和内容!", Toast.LENGTH_LONG).show();
            }
        } else {
            // 启动浮点
            startFloatService(context, floatConfig);
        }
    }

    /**
     * 更新浮点
     */
    public void updateFloat(FloatConfig floatConfig) {
        // Does nothing until the service is connected.
        if (floatService != null) {
            floatService.updateFloat(floatConfig);
        }
    }

    /**
     * Builds the request from the stored context, so it must follow a call that set it;
     * FloatInfoCallback receives the answer.
     */
    public void requestFloatInfo(String uid) {
        HashMap params =
                RequestParams.buildVoucherParams(context, uid, AppConfig.appId, AppConfig.userSign);
        CommonApi.getInstance().fetchFloatPoint(uid, "" + AppConfig.appId,
                AppConfig.appKey, params)
                .enqueue(new FloatInfoCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
    }

    /**
     * 下载网页
     */
    public void downloadFloatHtmls(String accountUrl, String zkey) {
        // Downloads when the stored key differs or nothing is extracted yet: a stored "a1" with a
        // new "b2" downloads, and a stored "b2" with files present skips. getZkey() must not be
        // null here, since equals is called on it.
        if (!UserManager.getInstance().getZkey().equals(zkey) || !hasLocalFloatFiles(context)) {
            Logger.logDebug("--------------->getFloatHtmls");
            // Set before the request is queued so the asynchronous saver can verify the downloaded
            // file against it.
            downloadZkey = zkey;

            CommonApi.getInstance()
                    .fetchRaw(accountUrl)
                    .enqueue(new FloatDownloadCallback(this, accountUrl));
        }
    }

    /**
     * 保存并解压浮点文件
     */
    public void saveFloatFile(String accountUrl, ResponseBody body, String filePath) {
        // The saver runs on the io scheduler and its result reaches FloatSaveCallback on the main
        // thread; a non-empty filePath selects the local branch and the URL and body are then
        // ignored.
        Observable
                .create(new FloatFileSaver(this, filePath, accountUrl, body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FloatSaveCallback(this));
    }

    /**
     * Affects only later showFloatOnActivity calls; a float that is already visible stays visible.
     */
    public void setFloatEnabled(boolean floatEnabled) {
        this.floatEnabled = floatEnabled;
    }

    /**
     * 切换出Activity时隐藏浮点
     */
    public void hideFloatOnActivity(Activity activity) {
        this.context = activity;

        if (floatService != null) {
            floatService.hideFloat();
        }
    }

    /**
     * Exceptions such as unbinding a connection that was never bound are swallowed; afterwards
     * context is null, so any method that reads it needs a setter call first.
     */
    public void destroyFloat(Context context) {
        try {
            context.stopService(new Intent(context, FloatViewService.class));
            context.unbindService(serviceConnection);
        } catch (Exception e) {
        }

        this.context = null;
    }

    /**
     * NEW_TASK is needed because the stored context may not be an Activity, and
     * EXCLUDE_FROM_RECENTS keeps the user center out of the recents list.
     */
    public void openUserCenter(String from) {
        context.startActivity(UserActicity.getCreateIntent(context, from)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
    }
}
