/*
 * Issues the login-side requests for a presenter: quick random registration, login by cid and cid
 * token, and login by account and password with the agent taken from LoginInfo. Each builds its
 * parameters, starts a UserApi or LoginApi call, and enqueues a callback that reads the listener
 * field to report back. The request field keeps only the latest call for cancelRequest.
 */
package com.galneza.module.accountapi;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.module.api.LoginModule;
import com.galneza.module.api.LoginPresenter;
import com.galneza.remote.LoginApi;
import com.galneza.remote.UserApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.user.LoginInfo;
import com.galneza.utils.SignUtils;

import java.util.HashMap;

public class SessionApi implements LoginModule {

    LoginPresenter listener;

    ApiCall request;

    public SessionApi(LoginPresenter listener) {
        this.listener = listener;
        this.listener.setModule(this);
    }

    @Override
    public void release() {

    }

    @Override
    public void requestQuickRegister(Context context) {
        // The same prefix rule as in registration applies: a sign starting with "appbox_" or
        // "yxhz_" goes through SignUtils.convert, and any other sign is sent as is.
        String sign = AppConfig.userSign;
        if (AppConfig.userSign.startsWith("appbox_") || AppConfig.userSign.startsWith("yxhz_")) {
            sign = SignUtils.convert(sign);
        }
        HashMap params = RequestParams.buildAgreementParams(context, AppConfig.appId, sign);
        request = UserApi.getInstance().randRegister("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new UserInfoCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestCidLogin(Context context, LoginInfo loginInfo, String cid, String cidToken) {
        HashMap params = RequestParams.buildCidTokenParams(cid, cidToken);
        request = UserApi.getInstance().cidLogin("" + AppConfig.appId, AppConfig.appKey, params);
        // Unlike the other requests, this callback gets AppConfig.EncryptToken as its second
        // base-class value instead of null.
        request.enqueue(new TokenCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
    }

    @Override
    public void requestLoginWithAgent(Context context, LoginInfo loginInfo, String account, String password, int loginMode) {
        // A null context returns at once, so no request is sent and the presenter gets no
        // callback.
        if (context == null) {
            return;
        }
        HashMap params = RequestParams.buildLoginParams(context, loginInfo.getAppid(), account, password, loginInfo.getAgent());
        request = LoginApi.getInstance().login("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new SessionCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }

}
