package com.dordavex.blend.module.loginview;

import android.content.Context;

import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.module.BasePresenter;

/**
 * Presenter contract used by LoginFragment: login starts the delayed default login, loginWithCid
 * the cached CID login, and loginWithAccount the name and password login.
 */
public interface LoginPresenter extends BasePresenter {
    void login(Context activity, LoginInfo loginInfo);

    void loginWithAccount(Context activity, LoginInfo loginInfo, String userName, String password);

    void loginWithCid(Context activity, LoginInfo loginInfo, String cid, String cidToken);
}
