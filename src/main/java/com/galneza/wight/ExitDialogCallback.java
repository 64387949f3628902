package com.galneza.wight;

/**
 * 退出弹框回调
 */
public interface ExitDialogCallback {
    void onCancel(ExitDialog dialog);

    void onConfirm(ExitDialog dialog);

    void onLinkClick(ExitDialog dialog, String link);
}
