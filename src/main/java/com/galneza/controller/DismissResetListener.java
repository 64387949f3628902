/*
 * Clears a DialogQueue's busy flag whenever the dialog it is attached to is dismissed.
 */
package com.galneza.controller;

import android.content.DialogInterface;

/**
 * 弹框关闭时重置忙碌标记
 */
class DismissResetListener implements  DialogInterface.OnDismissListener {
    final DialogQueue owner;

    DismissResetListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only the flag is reset; showNextRequest is not called here.
        owner.busy = false;
    }
}
