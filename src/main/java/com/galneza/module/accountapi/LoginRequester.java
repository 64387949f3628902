package com.galneza.module.accountapi;

import android.content.Context;

import com.galneza.config.AppConfig;
import com.galneza.module.api.AccountModule;
import com.galneza.module.api.AccountPresenter;
import com.galneza.remote.UserApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;

import java.util.HashMap;

public class LoginRequester implements AccountModule {

    AccountPresenter listener;

    ApiCall request;

    RequestSigner remoteApi;

    public LoginRequester(AccountPresenter listener) {
        this.listener = listener;
        this.listener.setModule(this);
        this.remoteApi = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void requestLoginCode(Context context, String phone) {
        HashMap params = RequestParams.buildUserNameParams(context, AppConfig.appId, phone);
        request = UserApi.getInstance().findSecurityQuestion("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new LoginCallback(this, AppConfig.appKey, null, phone));
    }

    @Override
    public void requestLogin(Context context, String username, String phone) {
        HashMap params = RequestParams.buildUsernameMobileParams(context, AppConfig.appId, username, phone);
        request = UserApi.getInstance().resetPasswordSms("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new SendCodeCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestRegister(Context context, String username, String answer, String code, String newpassword) {
        HashMap params = RequestParams.buildResetPasswordParams(context, AppConfig.appId, username, answer, code, newpassword);
        request = UserApi.getInstance().resetPassword("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new CheckCodeCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }

    }

    @Override
    public void requestBind(Context context, String username, String answer, String code, String newpassword) {
        HashMap params = RequestParams.buildSecurityAnswerParams(context, AppConfig.appId, username, answer, code, newpassword);
        request = UserApi.getInstance().answerChangePassword("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new PhoneBindCallback(this, AppConfig.appKey, null));
    }
}
