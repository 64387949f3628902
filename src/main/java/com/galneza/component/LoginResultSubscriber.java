/*
 * Handles the response to LoginAcivity's login request. On a successful result it saves the user
 * with the activity's encrypted password and the returned uid. It then posts the full result to
 * SjyxSDK as message 49001, whether or not the server reported success. onComplete hides the
 * dialog and finishes the activity; onError hides it and shows a failure toast.
 */
package com.galneza.component;

import android.widget.Toast;

import com.galneza.controller.SjyxSDK;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class LoginResultSubscriber extends ResponseCallback<LoginDao> {
    final LoginAcivity activity;
    final String userName;

    LoginResultSubscriber(LoginAcivity activity, String appKey,String sessionId, String userName) {
        super(appKey, sessionId);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onComplete() {
        Logger.logDebug("onCompleted");
        activity.hideDialog();
        activity.finish();
    }

    @Override
    public void onSuccess(BaseData<LoginDao> result) {
        Logger.logDebug(result);
        if (result.getResult()) {
            // getData is only read when getResult is true, and pwd is the encrypted value that
            // login stored.
            UserManager.getInstance().saveUser(userName, activity.pwd, result.getData().getUid());
        }
        SjyxSDK.getInstance().postMessageWithData(49001, result);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        activity.hideDialog();
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
    }
}
