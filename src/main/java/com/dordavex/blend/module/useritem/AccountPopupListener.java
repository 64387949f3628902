package com.dordavex.blend.module.useritem;

/**
 * 账号下拉列表删除账号后的回调
 */
public interface AccountPopupListener {
    void onListEmpty();

    void onListChanged();
}
