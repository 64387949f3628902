package com.dordavex.blend.module.loginview;

import com.dordavex.blend.module.BaseView;

import java.util.List;

public interface FindPasswordView extends BaseView<FindPasswordPresenterContract> {
    void showError(int resId);

    void showMessageAndExit(String message);

    void onRegisterResult(String message, int reg, String s, String phone);

    void showQuestions(String account, List<String> questions);

    void showMessage(String message);
}
