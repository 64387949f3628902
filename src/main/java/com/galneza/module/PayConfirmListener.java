/*
 * RealNameDialog handler used by PayBaseFragment.runWithConfirm. Verification dismisses the dialog
 * and then runs the held action; cancellation dismisses it without running the action.
 */
package com.galneza.module;

import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

class PayConfirmListener implements RealNameListener {
    final PayBaseFragment fragment;
    final Action callback;

    PayConfirmListener(PayBaseFragment f, Action cb) {
        this.fragment = f;
        this.callback = cb;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        dialog.dismiss();
        callback.run();
    }

    @Override
    public void onCancelled(RealNameDialog dialog) {
        dialog.dismiss();
    }
}
