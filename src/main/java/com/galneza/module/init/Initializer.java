/*
 * Runs SDK start-up. The constructor reads the package version, the "markname" meta-data and the
 * agent file, builds the request URLs, loads saved hosts and initializes UserManager. start() then
 * shows a loading dialog and sends the init request. InitCallback hides that dialog, shows the
 * retry dialog on errors, or hands the outcome to the InitListener, and it reaches these fields
 * and methods directly.
 */
package com.galneza.module.init;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galneza.common.InitListener;
import com.galneza.config.AppConfig;
import com.galneza.remote.CommonApi;
import com.galneza.remote.UrlConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.HashMap;

public class Initializer {
    /**
     * Read directly by InitCallback and InitResultCallback. It may be null, and each of those
     * readers checks for that.
     */
    InitListener initListener;
    private Context context;

    /**
     * Sent as the isLogin value of the init request.
     */
    private int loginState;

    private String agent;

    private LoadingDialog loadingDialog = null;

    public Initializer(Context context, String agent, InitListener initListener) {
        this.context = context;
        this.agent = agent;
        this.initListener = initListener;
        initSdk(context);
    }

    private void initSdk(Context context) {
        // The agent given to the constructor is replaced here by the value read from the agent
        // file.
        agent = ViewUtils.readAgentFile(context, ViewUtils.getAgentName(context));

        String markName = "";
        AppConfig.packageName = context.getPackageName();
        try {
            PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            AppConfig.versionCode = mPackageInfo.versionCode;
            AppConfig.versionName = mPackageInfo.versionName;
            // 获取application中的Markname
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            markName = info.metaData.getString("markname");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 构建url
        UrlConfig.getInstance().buildUrl(AppConfig.appId, markName);
        // Saved hosts are loaded after the URLs are built, and InitCallback later replaces them
        // with the domains from the init response.
        UrlConfig.getInstance().loadHosts(context);

        // The agent read from the file is also published as AppConfig.userSign.
        AppConfig.userSign = agent;

        UserManager.getInstance().initialize(context);
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            loginState = 0;
        }
    }

    private void requestInit(Context context, int appId, String appKey, String agent, int isLogin) {
        HashMap p = RequestParams.buildAutoRegParams(context, appId, agent, isLogin);

        // Parameters come from RequestParams, the app id is sent as a string, and the app key is
        // also InitCallback's sign.
        CommonApi.getInstance().init(appId + "", appKey, p).enqueue(new InitCallback(this, appKey, null, context));
    }

    /**
     * The dialog cannot be cancelled, so the user must press either the retry button
     * (RetryClickListener) or the decline button (CancelClickListener).
     */
    void showErrorDialog(String msg) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("重试一次", new RetryClickListener(this))
                .setNegativeButton("不了", new CancelClickListener(this))
                .create().show();
    }


    private void showLoading() {
        // Built once and reused, and its close button only hides it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(this.context)
                    .setStyle(ResourceUtils.getResourceId(this.context, "Sj_MyDialog", "style"))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("正在初始化...")
                    .setCloseListener(new DismissClickListener(this))
                    .build();
        }
        // If showing the dialog fails, the error is logged and start() still sends the init
        // request.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden, so InitCallback can call it
     * from both onComplete and onSuccess.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void start() {
        showLoading();
        requestInit(this.context, AppConfig.appId, AppConfig.appKey, this.agent, this.loginState);
    }
}
