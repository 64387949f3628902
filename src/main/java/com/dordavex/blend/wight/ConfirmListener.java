package com.dordavex.blend.wight;

import android.content.DialogInterface;

/**
 * 实名失败后选择重新填写：留在实名页面
 */
class ConfirmListener implements DialogInterface.OnClickListener {
    final IdentifyDialog dialog;

    ConfirmListener(IdentifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface retryDialog, int which) {
        retryDialog.dismiss();
    }
}
