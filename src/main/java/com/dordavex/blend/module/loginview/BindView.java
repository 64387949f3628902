/*
 * View contract for the bind screen, driven by an AutoLoginPresenterContract; isAgreed is the one
 * query it answers, the rest are presenter callbacks.
 */
package com.dordavex.blend.module.loginview;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.module.BaseView;

public interface BindView extends BaseView<AutoLoginPresenterContract> {
    void onBindSuccess(ApiResponse<LoginDao> data1);

    void showMessage(String message);

    void showBindResult(String userName, String password);

    boolean isAgreed();
}
