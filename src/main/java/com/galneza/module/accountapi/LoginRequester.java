/*
 * Starts the password-recovery requests: security-question lookup, SMS reset code, reset by code
 * and reset by answer. Each method builds its parameters with RequestParams, issues a UserApi call
 * with the app id as text plus the app key, and enqueues a matching callback, so results arrive
 * asynchronously through the presenter. The request field keeps only the most recent call, and
 * that is the one cancelRequest acts on.
 */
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

    /**
     * The callbacks read this presenter directly to report results, and they report nothing when
     * it is null.
     */
    AccountPresenter listener;

    ApiCall request;

    RequestSigner remoteApi;

    /**
     * Registers itself with the presenter through setModule so the presenter can call back into
     * this module; since setModule is called on it, the presenter must be non-null.
     */
    public LoginRequester(AccountPresenter listener) {
        this.listener = listener;
        this.listener.setModule(this);
        this.remoteApi = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void requestSecurityQuestions(Context context, String username) {
        HashMap params = RequestParams.buildUserNameParams(context, AppConfig.appId, username);
        request = UserApi.getInstance().findSecurityQuestion("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new LoginCallback(this, AppConfig.appKey, null, username));
    }

    @Override
    public void requestResetCode(Context context, String username, String phone) {
        HashMap params = RequestParams.buildUsernameMobileParams(context, AppConfig.appId, username, phone);
        request = UserApi.getInstance().resetPasswordSms("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new SendCodeCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void resetPasswordByCode(Context context, String username, String phone, String code, String newpassword) {
        HashMap params = RequestParams.buildResetPasswordParams(context, AppConfig.appId, username, phone, code, newpassword);
        request = UserApi.getInstance().resetPassword("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new CheckCodeCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }

    }

    /**
     * Answer-based reset also reports through onPasswordChanged, via PhoneBindCallback, just as
     * the code-based reset does.
     */
    @Override
    public void resetPasswordByAnswer(Context context, String username, String question, String answer, String newpassword) {
        HashMap params = RequestParams.buildSecurityAnswerParams(context, AppConfig.appId, username, question, answer, newpassword);
        request = UserApi.getInstance().answerChangePassword("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new PhoneBindCallback(this, AppConfig.appKey, null));
    }
}
