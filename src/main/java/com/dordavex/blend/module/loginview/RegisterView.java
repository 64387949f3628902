package com.dordavex.blend.module.loginview;

import com.dordavex.blend.module.BaseView;

public interface RegisterView extends BaseView<RegisterPresenterContract> {
    void showError(int errorCode);

    void showMessage(String msg);

    void onRegisterSuccess(String user, String pwd);

    void onRegisterSuccess(String msg, String user, String pwd);

    void onCodeSent(String phoneNumber, String id);
}
