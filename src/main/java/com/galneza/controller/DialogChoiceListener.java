/*
 * Lets a DialogQueue continue after a RealNameDialog closes. Verification and cancellation both
 * dismiss the dialog, clear the queue's busy flag and call showNextRequest, so the outcome does
 * not change what comes next.
 */
package com.galneza.controller;

import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

/**
 * 弹框按钮点击监听
 */
class DialogChoiceListener implements RealNameListener {
    final DialogQueue owner;

    DialogChoiceListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        dialog.dismiss();
        owner.busy = false;
        owner.showNextRequest();
    }

    @Override
    public void onCancelled(RealNameDialog dialog) {
        owner.busy = false;
        dialog.dismiss();
        owner.showNextRequest();
    }
}
