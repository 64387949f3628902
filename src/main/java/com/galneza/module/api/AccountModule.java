/*
 * Declares the account recovery requests: looking up a user's security questions, sending an SMS
 * reset code, and setting a new password with that code or with a security answer. No method
 * returns a result.
 */
package com.galneza.module.api;

import android.content.Context;

public interface AccountModule extends BaseModule {
    /**
     * 查询账号的密保问题
     */
    void requestSecurityQuestions(Context context, String username);

    /**
     * 发送找回密码短信验证码
     */
    void requestResetCode(Context context, String username, String phone);

    /**
     * 短信验证码重置密码
     */
    void resetPasswordByCode(Context context, String username, String phone, String code, String newPassword);

    /**
     * 密保答案重置密码
     */
    void resetPasswordByAnswer(Context context, String username, String question, String answer, String newPassword);
}
