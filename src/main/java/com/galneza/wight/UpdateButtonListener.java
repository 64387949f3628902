package com.galneza.wight;

import android.view.View;

/**
 * 更新弹框按钮回调
 */
public interface UpdateButtonListener {
    void onUpdateClick(View view);

    void onCancelClick(View view);
}
