package com.galneza.module.accountapi;

import com.galneza.remote.bean.RegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.utils.Logger;

class PhoneLoginCallback extends ResponseCallback<RegDao> {
    
    private final String phone;

    private final String code;

    private final PhoneRegisterApi owner;

    PhoneLoginCallback(PhoneRegisterApi owner, String userId, String SessionId, String phone, String code) {
        super(userId, SessionId);
        this.owner = owner;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        Logger.logDebug(data);
        if (owner.listener != null) {
            if (data.getResult()) {
                owner.listener.onPhoneLogin(phone, code);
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
