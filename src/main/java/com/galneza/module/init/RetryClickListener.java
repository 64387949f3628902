package com.galneza.module.init;

import android.content.DialogInterface;

/**
 * 初始化失败：重试
 */
class RetryClickListener implements DialogInterface.OnClickListener {
    final Initializer initializer;

    RetryClickListener(Initializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        initializer.start();
    }
}
