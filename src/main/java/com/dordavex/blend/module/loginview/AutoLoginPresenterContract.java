package com.dordavex.blend.module.loginview;

import android.content.Context;

/**
 * 账号密码登录页的 presenter
 */
public interface AutoLoginPresenterContract {
    void autoLogin();

    void submitAccount(Context context, String account, String password);

    void detach();

    void removeSubscription();
}
