/*
 * Drives registration for a presenter: sending a phone verification code, registering by account
 * name and password, and registering by phone, code and password. Each request method builds its
 * parameters, makes a UserApi call keyed by app id and app key, and enqueues a callback that
 * reports back through the shared listener field. The phone-based methods stop on an empty number
 * before any network call, and the request field holds only the latest call for cancelRequest.
 */
package com.galneza.module.accountapi;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.config.AppConfig;
import com.galneza.module.api.RegisterModule;
import com.galneza.module.api.RegisterPresenter;
import com.galneza.remote.UserApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;
import com.galneza.utils.SignUtils;

import java.util.HashMap;

public class PhoneRegisterApi implements RegisterModule {

    RegisterPresenter listener;

    private ApiCall request;

    RequestSigner remoteApi;

    public PhoneRegisterApi(RegisterPresenter listener) {
        this.listener = listener;
        this.listener.setModule(this);
        this.remoteApi = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void release() {

    }

    @Override
    public void start() {
    }

    @Override
    public void clearListener() {

    }

    @Override
    public void requestVerifyCode(Context context, String phone) {
        // TextUtils.isEmpty counts both null and "" as empty, so either one ends here with a fixed
        // failure message and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            listener.onFailure("电话号码格式错误");
            return;
        }
        HashMap params = RequestParams.buildNewSdkParams(context, AppConfig.appId, phone, AppConfig.userSign);
        request = UserApi.getInstance().getCode("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new PhoneCheckCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void requestAccountRegister(Context context, String name, String password) {
        String sign = AppConfig.userSign;
        // The signature is sent unchanged unless it starts with one of the two prefixes, in which
        // case SignUtils.convert rewrites it; for example, a value beginning "appbox_" is
        // converted and one beginning "abc_" is not.
        if (AppConfig.userSign.startsWith("appbox_") || AppConfig.userSign.startsWith("yxhz_")) {
            sign = SignUtils.convert(sign);
        }
        HashMap params = RequestParams.buildLoginByPasswordParams(context, AppConfig.appId, name, password, sign);
        request = UserApi.getInstance().registerRetry("" + AppConfig.appId, AppConfig.appKey, params);
        request.enqueue(new AccountRegisterCallback(this, AppConfig.appKey, null, name, password));
    }

    @Override
    public void requestPhoneRegister(Context context, String phone, String code, String password) {
        if (TextUtils.isEmpty(phone)) {
            if (listener != null) {
                listener.onFailure("电话号码格式错误");
            }
            return;
        }
        String sign = AppConfig.userSign;
        if (AppConfig.userSign.startsWith("appbox_") || AppConfig.userSign.startsWith("yxhz_")) {
            sign = SignUtils.convert(sign);
        }
        HashMap params = RequestParams.buildRegisterWithPasswordParams(context, AppConfig.appId, phone, code, sign, password);
        request = UserApi.getInstance().phoneRegister("" + AppConfig.appId, AppConfig.appKey, params);
        // The callback gets the password but not the phone, because the username it reports is
        // read from the server's response.
        request.enqueue(new PhoneRegisterCallback(this, AppConfig.appKey, null, password));
    }


    @Override
    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }

    }

}
