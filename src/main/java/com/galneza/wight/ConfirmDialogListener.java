package com.galneza.wight;

/**
 * 确认弹框的确定/取消回调
 */
public interface ConfirmDialogListener {
    void onConfirm(ConfirmDialog dialog);

    void onCancel(ConfirmDialog dialog);
}
