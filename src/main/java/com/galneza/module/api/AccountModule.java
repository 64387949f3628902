package com.galneza.module.api;

import android.content.Context;

public interface AccountModule extends BaseModule {
    /**
     * 查询账号的密保问题
     */
    void requestLoginCode(Context context, String username);

    /**
     * 发送找回密码短信验证码
     */
    void requestLogin(Context context, String username, String phone);

    /**
     * 短信验证码重置密码
     */
    void requestRegister(Context context, String username, String phone, String code, String newPassword);

    /**
     * 密保答案重置密码
     */
    void requestBind(Context context, String username, String question, String answer, String newPassword);
}
