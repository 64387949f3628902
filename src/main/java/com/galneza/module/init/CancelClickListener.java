package com.galneza.module.init;

import android.content.DialogInterface;

/**
 * 初始化失败：不再重试，通知游戏
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final Initializer initializer;

    CancelClickListener(Initializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (initializer.initListener != null) {
            initializer.initListener.fail("fail");
        }
    }
}
