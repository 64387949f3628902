package com.dordavex.blend.module.loginview;

import android.content.Context;

import com.dordavex.blend.module.BasePresenter;

/**
 * 注册页的 presenter：手机号注册、账号注册、获取验证码
 */
public interface RegisterPresenterContract extends BasePresenter {
    void sendCode(Context context, String phone);

    void registerPhone(Context context, String phone, String code);

    void registerAccount(Context context, String account, String password);

    void removeSubscription();
}
