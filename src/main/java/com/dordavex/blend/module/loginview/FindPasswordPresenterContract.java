package com.dordavex.blend.module.loginview;

import android.content.Context;

import com.dordavex.blend.module.BasePresenter;

/**
 * 找回密码页的 presenter：手机找回、查询密保问题、密保改密
 */
public interface FindPasswordPresenterContract extends BasePresenter {
    void findSecurityQuestion(Context context, String account);

    void findPassword(Context context, String account, String phone);

    void answerChangePassword(Context context, String account, String question, String answer, String password);
}
