package com.galneza.module.api;

import android.content.Context;

import com.galneza.module.BaseModule;

/**
 * 帐号管理Module
 */

public interface AccountModule extends BaseModule {

    public void loginAccount(Context context, final String userId);

    /**
     * 直接登录
     *
     * @param context
     * @param account
     */
    public void loginWithPassword(Context context, String account,
                                  String password);

    /**
     * 绑定帐号
     *
     * @param context
     * @param userId  用户ID
     * @param did
     * @param mobile  手机号码
     * @param email   邮箱地址
     */
    public void bindAccount(Context context, String userId, String did,
                            String mobile, String email);

    /**
     * 解绑帐号
     *
     * @param context
     * @param userId  用户ID
     * @param did
     * @param mobile  手机号码
     * @param email   邮箱地址
     */
    public void unbindAccount(Context context, String userId, String did,
                              String mobile, String email);
}
