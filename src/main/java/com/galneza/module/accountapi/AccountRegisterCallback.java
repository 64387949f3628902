/*
 * Turns the response to an account-name registration into presenter calls on the owning
 * PhoneRegisterApi. The typed name and password are kept here because success hands them back to
 * the presenter instead of reading them from the response.
 */
package com.galneza.module.accountapi;

import com.galneza.remote.bean.RegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class AccountRegisterCallback extends ResponseCallback<RegDao> {
    
    private final String name;

    private final String password;

    private final PhoneRegisterApi owner;

    AccountRegisterCallback(PhoneRegisterApi owner, String userId, String SessionId, String name, String password) {
        super(userId, SessionId);
        this.owner = owner;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        Logger.logDebug(data);
        if (owner.listener != null) {
            // A reply can arrive without an error yet carry a false result; that case goes to
            // onFailure with the server's message.
            if (data.getResult()) {
                owner.listener.onAccountRegistered(name, password);
            } else {
                owner.listener.onFailure(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.logInfo(new Exception(error));
        if (owner.listener != null) {
            owner.listener.onFailure(error.getMessage());
        }
    }

}
