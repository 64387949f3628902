/*
 * Single NoticeDialog button handler for a DialogQueue. Any click clears busy, dismisses the
 * dialog and calls showNextRequest; the clicked view is not inspected.
 */
package com.galneza.controller;

import android.view.View;

import com.galneza.wight.DialogButtonListener;
import com.galneza.wight.NoticeDialog;

/**
 * 弹框按钮点击：关闭弹框并继续显示下一个
 */
class DismissAndCancelListener implements DialogButtonListener {
    final DialogQueue owner;

    DismissAndCancelListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(NoticeDialog dialog, View clickedView) {
        owner.busy = false;
        dialog.dismiss();
        owner.showNextRequest();
    }
}
