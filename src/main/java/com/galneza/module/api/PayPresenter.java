package com.galneza.module.api;

/**
 * 注册页面
 */
public interface PayPresenter {
    void setModule(PayModule module);

    void onCodeSent(String message, String code);

    void onPhoneLogin(String name, String password);

    void onRegistered(String message, String name, String password);

    void onFailure(String msg);

    void onRegisterFailed(int code);
}
