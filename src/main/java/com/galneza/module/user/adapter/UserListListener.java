package com.galneza.module.user.adapter;

/**
 * 删除账号后通知列表所在页面
 */
public interface UserListListener {
    void onListEmpty();

    void onListChanged();
}
