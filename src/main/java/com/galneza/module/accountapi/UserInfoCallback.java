/*
 * Handles the reply to SessionApi's quick random registration. A true result hands the RandRegDao
 * payload to onRandRegister. Both a false result and a thrown error end in onRandRegisterFailed,
 * which takes no argument, so neither the server message nor the exception text is passed on.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class UserInfoCallback extends ResponseCallback<RandRegDao> {


    final SessionApi owner;

    UserInfoCallback(SessionApi owner, String appKey, String encryptToken) {
        super(appKey, encryptToken);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RandRegDao> data) {
        Logger.logDebug(data);
        if (owner.listener != null) {
            if (data.getResult()) {
                owner.listener.onRandRegister(data.getData());
            } else {
                owner.listener.onRandRegisterFailed();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.logError(error);
        if (owner.listener != null) {
            owner.listener.onRandRegisterFailed();
        }
    }
}
