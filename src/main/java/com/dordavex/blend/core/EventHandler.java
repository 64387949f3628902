package com.dordavex.blend.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.common.LoginMessageInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.wight.IdentifyDialog;
import com.galneza.utils.Logger;

class EventHandler extends Handler {

    EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                if (EventBus.apiListener != null) {
                    EventBus.apiListener.onSuccess(msg.obj);
                } else {
                    Logger.logInfo("listener is null");
                }
                break;
            case 3:
                if (EventBus.userListener != null) {
                    EventBus.userListener.onLogout(msg.obj);
                } else {
                    Logger.logInfo("listener is null");
                }
                break;
            case 49001:
                if (msg.obj instanceof ApiResponse) {
                    handleLoginResult((ApiResponse<LoginDao>) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    private void handleLoginResult(ApiResponse<LoginDao> response) {
        LoginMessageInfo info = new LoginMessageInfo();
        info.setMessage(response.getMessage());
        LoginDao dao = response.getData();
        if (response.isSuccess() && dao != null) {
            AppConfig.uid = dao.getUid();
            AppConfig.userName = dao.getUserName();
            AppConfig.token = dao.getToken();
            AppConfig.timeStamp = dao.getTimestamp();
            AppConfig.EncryptToken = dao.getEncryptToken();
            AppConfig.isValidate = dao.isValidate();
            AppConfig.bund_mobile = dao.isBundMobile();
            AppConfig.shouldForce = dao.isForce();
            info.setResult("success");
            info.setUid(dao.getUid());
            info.setUserName(dao.getUserName());
            info.setToken(dao.getToken());
            info.setTimestamp(dao.getTimestamp());
            info.setSign(dao.getSign());
        } else {
            info.setResult("fail");
        }
        if (EventBus.apiListener != null) {
            EventBus.apiListener.onSuccess(info);
        }
        // 服务器要求实名或绑定手机时，在游戏页面上弹出
        Activity activity = EventBus.getInstance().activity;
        if (activity != null && response.isSuccess() && dao != null && (AppConfig.isValidate || AppConfig.bund_mobile)) {
            IdentifyDialog dialog = new IdentifyDialog(activity, AppConfig.isValidate ? 2 : 1);
            dialog.setListener(new IdentifyCloseListener());
            dialog.show();
        }
    }
}
