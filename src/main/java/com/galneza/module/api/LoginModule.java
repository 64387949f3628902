/*
 * Declares the login requests: one-tap registration, login with an old device's CID and token, and
 * account-password login with a login mode. The last two also take a LoginInfo.
 */
package com.galneza.module.api;

import android.content.Context;

import com.galneza.user.LoginInfo;

public interface LoginModule extends BaseModule {
    /**
     * 一键注册
     */
    void requestQuickRegister(Context context);

    /**
     * 旧设备账号(CID)登录
     */
    void requestCidLogin(Context context, LoginInfo loginInfo, String cid, String cidToken);

    /**
     * 账号密码登录
     */
    void requestLoginWithAgent(Context context, LoginInfo loginInfo, String account, String password, int loginMode);
}
