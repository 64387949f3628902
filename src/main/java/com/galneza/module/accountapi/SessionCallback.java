/*
 * Reports the account/password login result to SessionApi's presenter, passing the whole response
 * to onLoginSuccess when the result is true. I/O failures are routed into onError so they reach
 * the same onFailure path as other errors.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

import java.io.IOException;

class SessionCallback extends ResponseCallback<LoginDao> {

    private final SessionApi owner;

    SessionCallback(SessionApi owner, String userId, String SessionId) {
        super(userId, SessionId);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<LoginDao> data) {
        Logger.logInfo(data);
        if (owner.listener != null) {
            if (data.getResult()) {
                owner.listener.onLoginSuccess(data);
            } else {
                owner.listener.onFailure(data.getMsg());
            }
        }
    }

    @Override
    public void onIoError(IOException error) {
        super.onIoError(error);
        // Wrapping with new Throwable(error) makes the message the IOException's toString, so for
        // a plain IOException with message "timeout" the presenter sees "java.io.IOException:
        // timeout".
        onError(new Throwable(error));
    }

    @Override
    public void onError(Throwable error) {
        Logger.logInfo(new Exception(error));
        if (owner.listener != null) {
            owner.listener.onFailure(error.getMessage());
        }
    }
}
