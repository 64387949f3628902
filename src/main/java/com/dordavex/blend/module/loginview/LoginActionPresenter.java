package com.dordavex.blend.module.loginview;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.BasePresenter;

public interface LoginActionPresenter extends BasePresenter {
    void login(Context context, LoginInfo loginInfo, String userName, String password);

    void register(Context context, LoginInfo loginInfo, String userName, String cidToken);
}
