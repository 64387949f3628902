/*
 * Declares the registration requests: sending an SMS verification code, and registering with an
 * account and password or with a phone, code and password.
 */
package com.galneza.module.api;

import android.content.Context;

/**
 * 注册模块
 */
public interface RegisterModule extends BaseModule {
    void start();

    void requestVerifyCode(Context context, String phone);

    /**
     * 账号+密码注册
     */
    void requestAccountRegister(Context context, String name, String password);

    /**
     * 手机号+验证码+密码注册
     */
    void requestPhoneRegister(Context context, String phone, String code, String password);

    void clearListener();
}
