/*
 * Delivers the reply to PhoneRegisterApi's verify-code request to the registration presenter.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.VerifyCodeDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class PhoneCheckCallback extends ResponseCallback<VerifyCodeDao> {

    private final PhoneRegisterApi owner;

    PhoneCheckCallback(PhoneRegisterApi owner, String userId, String SessionId) {
        super(userId, SessionId);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<VerifyCodeDao> data) {
        if (owner.listener != null) {
            if (data.getResult()) {
                // Both the message and the code come from the response payload, so this branch
                // expects the payload to be present whenever the result is true; onCodeSent
                // receives them in that order.
                owner.listener.onCodeSent(data.getData().getMessage(), data.getData().getCode());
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
