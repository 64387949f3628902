package com.dordavex.blend.module.loginview;

import com.dordavex.blend.module.BaseView;

import java.util.List;

public interface RegisterView extends BaseView<RegisterPresenterContract> {
    void showError(int resId);

    void showMessageAndExit(String message);

    void onRegisterResult(String message, int reg, String s, String phone);

    void showAccounts(String account, List<String> questions);

    void showMessage(String message);
}
