package com.dordavex.blend.wight;

import android.view.View;

/**
 * 加载框取消按钮回调
 */
public interface CancelListener2 {
    void onCancel(View view);
}
