package com.galneza.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.PaymentInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.config.AppConfig;
import com.galneza.module.init.Initializer;
import com.galneza.module.point.FloatManager;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.remote.CommonApi;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.params.RequestParams;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.ExitDialog;

import java.util.HashMap;

/**
 * SDK 核心：初始化、登录、支付、退出等调用的实现，结果经 SdkMessageHandler 回到主线程
 */
public class SjyxSDK {
    static ApiListenerInfo apiListener;
    static UserApiListenerInfo userListener;

    private static SjyxSDK instance = null;

    DialogQueue dialogQueue = new DialogQueue();
    Activity activity;
    private final Handler handler = new SdkMessageHandler(this, Looper.getMainLooper());

    public static SjyxSDK getInstance() {
        if (instance == null) {
            synchronized (SjyxSDK.class) {
                if (instance == null) {
                    instance = new SjyxSDK();
                }
            }
        }
        return instance;
    }

    public void initInterface(Context context, int appId, String appKey, String verId, boolean debug,
                              InitListener listener) {
        AppConfig.appId = appId;
        AppConfig.appKey = appKey;
        new Initializer(context, verId, listener).start();
    }

    public void startWelcome(Activity activity) {
        ViewUtils.showFadingLayout(activity, "sjwecome", 2000);
    }

    public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
        if (this.activity != activity) {
            activity.getApplication().registerActivityLifecycleCallbacks(new GameActivityCallbacks(activity));
        }
        this.activity = activity;
        apiListener = listener;
        activity.startActivity(new Intent(activity, LoginAcivity.class).putExtra("sj_login_info", loginInfo));
    }

    public void payment(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo listener) {
        this.activity = activity;
        apiListener = listener;
        payment(activity, PaymentInfo.create(payInfo));
    }

    /**
     * 打开支付中心(用户中心的重新支付也由此进入)
     */
    public void payment(Activity activity, PaymentInfo payInfo) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sj_pay_info", payInfo);
        activity.startActivity(intent);
    }

    public void setUserListener(UserApiListenerInfo listener) {
        userListener = listener;
    }

    public void logout(String reason) {
        UserManager.getInstance().logout();
        postMessageWithData(3, reason);
    }

    public void exit(Activity activity, ExitListener listener) {
        new ExitDialog(activity, new ExitDialogListener(this, listener, activity)).show();
    }

    /**
     * 上传角色信息
     */
    public void setExtData(Context context, String agent, String sceneId, String roleId, String roleName,
                           String roleLevel, String zoneId, String zoneName, String balance, String vip,
                           String partyName, long roleCreateTime, long roleUpdateTime) {
        String uid = UserManager.getInstance().getCurrentUser().uid;
        HashMap<String, Object> params = RequestParams.buildRoleInfoParams(context, AppConfig.appId, uid,
                TextUtils.isEmpty(agent) ? AppConfig.userSign : agent, sceneId, roleId, roleName, roleLevel,
                zoneId, zoneName, balance, vip, partyName);
        if (roleCreateTime > 0) {
            params.put("role_create_time", roleCreateTime);
            params.put("role_update_time", roleUpdateTime);
        }
        CommonApi.getInstance().collectUserExt(uid, "" + AppConfig.appId, AppConfig.appKey, params)
                .enqueue(new StringResultCallback(AppConfig.appKey, AppConfig.EncryptToken));
    }

    /**
     * 登录结果：保存令牌，回调游戏，再按需弹出公告
     */
    void handleLoginResult(BaseData data) {
        if (!data.getResult() || !(data.getData() instanceof LoginDao)) {
            postMessageWithData(1, new LoginMessageInfo("fail", data.getMsg(), "", "", "", "", ""));
            return;
        }
        LoginDao login = (LoginDao) data.getData();
        AppConfig.EncryptToken = login.getEncryptToken();
        AppConfig.loginToken = login.getToken();
        AppConfig.loginExtraInfo = login.getCidToken();
        postMessageWithData(1, new LoginMessageInfo("success", data.getMsg(), login.getUserName(), login.getUid(),
                login.getTimestamp(), login.getSign(), login.getToken()));
        AppConfig.sdkConfig = login.newValidateConfig;
        if (login.getNotice() != null && !TextUtils.isEmpty(login.getNotice().getUrl())) {
            postMessageWithData(491001, login.getNotice());
        }
        if (login.isMobileBound()) {
            if (AppConfig.sdkConfig.primaryValidator.required) {
                postMessageWithData(491003, 1);
            } else {
                postMessageWithData(491002, "为了您的账号安全，请前往用户中心绑定手机");
            }
        }
        if (login.isValidate()) {
            postMessageWithData(491003, 2);
        }
        if (login.getFloatPoint() != null) {
            FloatManager.getInstance().startFloat(activity, login.getFloatPoint());
        }
    }

    public void postMessageWithData(int what, Object data) {
        handler.sendMessage(Message.obtain(handler, what, data));
    }

    /** 延迟 delayMillis 毫秒后发送 */
    public void postMessageAtTime(int what, String data, int delayMillis) {
        handler.sendMessageDelayed(Message.obtain(handler, what, data), delayMillis);
    }
}
