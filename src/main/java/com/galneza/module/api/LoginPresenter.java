/*
 * Receives login outcomes: a one-tap registration result or failure, a normal or CID login
 * response wrapped in BaseData, a failure message, or a numeric login error code.
 */
package com.galneza.module.api;

import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;

public interface LoginPresenter {
    void setModule(LoginModule module);

    void onRandRegister(RandRegDao result);

    void onRandRegisterFailed();

    void onLoginSuccess(BaseData<LoginDao> result);

    void onCidLoginSuccess(BaseData<CidLoginDao> result);

    void onFailure(String msg);

    void onLoginError(int code);
}
