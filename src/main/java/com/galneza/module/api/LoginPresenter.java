package com.galneza.module.api;

import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;

/**
 * 登录Presenter
 */

public interface LoginPresenter extends BasePresenter<LoginModule> {

    /**
     * 账号密码自动注册
     */
    void onRandRegister(RandRegDao result);

    /**
     * 访问接口的回调
     *
     * @param result
     */
    void onLoginResult(BaseData<LoginDao> result);

    void onCidLoginResult(BaseData<CidLoginDao> result);

    /**
     * 启动登录请求
     */
    public void onLoginStart();

    /**
     * 错误信息
     *
     * @param msg
     */
    public void onLoginError(String msg);

    /**
     * 账号类型
     *
     * @param accountType
     */
    public void onLoginType(int accountType);
}
