package com.dordavex.blend.module.loginview;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.BasePresenter;

/**
 * Presenter contract with two login paths, by cid and cidToken or by user name and password, each
 * given a Context and LoginInfo.
 */
public interface LoginActionPresenter extends BasePresenter {
    void loginWithCid(Context context, LoginInfo loginInfo, String cid, String cidToken);

    void loginWithAccount(Context context, LoginInfo loginInfo, String userName, String password);
}
