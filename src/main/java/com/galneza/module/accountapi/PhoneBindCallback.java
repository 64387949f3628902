/*
 * Reports the outcome of LoginRequester's reset-by-security-answer request. A true result calls
 * onPasswordChanged with the server message, a false result calls onFailure with it, and a thrown
 * error calls onFailure with the exception text. The RegDao payload is never read; only the result
 * flag and the message are used.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.RegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class PhoneBindCallback extends ResponseCallback<RegDao> {
    
    private final LoginRequester owner;

    PhoneBindCallback(LoginRequester owner, String userId, String SessionId) {
        super(userId, SessionId);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        if (owner.listener != null) {
            if (data.getResult()) {
                owner.listener.onPasswordChanged(data.getMsg());
            } else {
                owner.listener.onFailure(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.logError(error);
        if (owner.listener != null) {
            owner.listener.onFailure(error.getMessage());
        }
    }

}
