package com.galneza.wight;

import android.view.View;

/**
 * 公告弹框按钮点击回调
 */
public interface DialogButtonListener {
    void onClick(NoticeDialog dialog, View view);
}
