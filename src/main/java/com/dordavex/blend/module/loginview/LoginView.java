package com.dordavex.blend.module.loginview;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.module.BaseView;

/**
 * Callbacks LoginFragment implements for its LoginPresenter; onLoginSuccess carries a CID login
 * response and onBindSuccess a response with LoginDao data.
 */
public interface LoginView extends BaseView<LoginPresenter> {
    void showError(int i);

    void onLoginSuccess(ApiResponse<CidLoginDao> loginDaoApiResponse);

    void showMessage(String data);

    void onBindSuccess(ApiResponse<LoginDao> data1);
}
