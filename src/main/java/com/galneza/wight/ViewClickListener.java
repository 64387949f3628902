package com.galneza.wight;

import android.view.View;

/**
 * 弹框内按钮点击回调
 */
public interface ViewClickListener {
    void onClick(View view);
}
