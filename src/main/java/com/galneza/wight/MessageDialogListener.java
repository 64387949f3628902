package com.galneza.wight;

import android.view.View;

/**
 * 提示弹框按钮点击回调
 */
public interface MessageDialogListener {
    void onClick(MessageDialog dialog, View view);
}
