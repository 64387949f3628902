/*
 * Handles the reply to SessionApi's cid-token login. A true result passes the whole response to
 * onCidLoginSuccess, so the presenter reads the payload itself. A false result or a thrown error
 * becomes onFailure with the server or exception message.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class TokenCallback extends ResponseCallback<CidLoginDao> {

    private final SessionApi owner;

    TokenCallback(SessionApi owner, String userId, String SessionId) {
        super(userId, SessionId);
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<CidLoginDao> data) {
        Logger.logDebug(data);
        if (owner.listener != null) {
            if (data.getResult()) {
                owner.listener.onCidLoginSuccess(data);
            } else {
                owner.listener.onFailure(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // The error is logged before the presenter is told, and it is logged even when no
        // presenter is set.
        Logger.logError(error);
        if (owner.listener != null) {
            owner.listener.onFailure(error.getMessage());
        }
    }
}
