/*
 * Receives registration outcomes: a sent code with its message, a registration success with name
 * and password, a failure message, or a failure code.
 */
package com.galneza.module.api;

/**
 * 注册页面
 */
public interface RegisterPresenter {
    void setModule(RegisterModule module);

    void onCodeSent(String message, String code);

    void onAccountRegistered(String name, String password);

    void onRegistered(String message, String name, String password);

    void onFailure(String msg);

    void onRegisterFailed(int code);
}
