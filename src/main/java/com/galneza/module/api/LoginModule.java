package com.galneza.module.api;

import android.content.Context;

import com.galneza.module.BaseModule;
import com.galneza.user.LoginInfo;

/**
 * 登录Module
 */
public interface LoginModule extends BaseModule {
    /**
     * 登录SDK
     *
     * @param context
     */
    public void autoLogin(Context context);

    /**
     * 执行登录
     *
     * @param userName
     */
    public void login(Context context, LoginInfo loginInfo, String userName,
                      String userPwd);

    /**
     * 根据账号登陆类型进行登录
     *
     * @param context
     * @param info
     * @param userName
     * @param userPwd
     * @param type
     */
    public void loginWithType(Context context, LoginInfo info, String userName, String userPwd, int type);
}
