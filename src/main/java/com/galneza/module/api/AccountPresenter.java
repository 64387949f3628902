package com.galneza.module.api;

import com.galneza.module.BasePresenter;

import java.util.List;

/**
 * 帐号管理Presenter
 */

public interface AccountPresenter extends BasePresenter<AccountModule> {

    /**
     * 显示在缓存中保存的帐号信息
     *
     * @param userId   上传的userId
     * @param accounts 在数据库中保存的帐号信息
     */
    public void showAccounts(String userId, List<String> accounts);

    /**
     * 删除帐号
     *
     * @param id
     */
    public void removeAccount(int id);

    /**
     * 当用户选择了要登录的帐号
     *
     * @param userId
     */
    public void onAccountSelected(String userId);

    /**
     * 帐号删除之后的回调
     *
     * @param userId
     */
    public void onAccountRemoved(String userId);

    public void onAccountError(String msg);
}
