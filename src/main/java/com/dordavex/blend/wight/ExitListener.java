package com.dordavex.blend.wight;

/**
 * 退出对话框的按钮回调
 */
public interface ExitListener {
    void onExit(ExitDialog dialog);

    void onCancel(ExitDialog dialog);

    void onAdClick(ExitDialog dialog, String url);
}
