package com.dordavex.blend.component;

import android.widget.Toast;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.user.UserManager2;
import com.galneza.utils.Logger;

import rx.Subscriber;

/**
 * Receives the login response for LoginAcivity. Each ApiResponse goes to handleLoginResult, which
 * saves the user name, the activity's encrypted password and the returned uid only on success, and
 * posts code 49001 with the response either way. Completion hides the dialog and finishes the
 * activity. An error hides the dialog, shows a toast and leaves the activity open.
 */
class LoginSubscriber extends Subscriber {

    final LoginAcivity activity;
    final String userName;

    LoginSubscriber(LoginAcivity act, String name){
        activity = act;
        userName = name;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("onCompleted");
        activity.hideDialog();
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        activity.hideDialog();
        Toast.makeText(activity,"登录失败", Toast.LENGTH_SHORT).show();
    }

    public void handleLoginResult(ApiResponse<LoginDao> result){
        Logger.logDebug(result);
        if (result.isSuccess()){
            UserManager2.getInstance().saveLogin(userName,activity.pwd,result.getData().getUid());
        }
        EventBus.getInstance().postResult(49001, result);
    }

    @Override
    public void onNext(Object o) {
        handleLoginResult((ApiResponse<LoginDao>)o);
    }
}
