package com.dordavex.blend.wight;

import android.content.DialogInterface;

/**
 * 实名失败后不再填写：关闭实名页面
 */
class CancelListener implements DialogInterface.OnClickListener {
    final IdentifyDialog dialog;

    CancelListener(IdentifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface retryDialog, int which) {
        if (dialog.listener != null) {
            dialog.listener.onClose(dialog);
        }
    }
}
