/*
 * Real-name dialog listener that gates a follow-up action. On verification it dismisses the dialog
 * and then runs next; on cancel it only dismisses, so next never runs.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

class PayDialogListenerWrap implements RealNameListener {
    final PaymentFragment paymentFragment;
    final Action next;

    PayDialogListenerWrap(PaymentFragment paymentFragment, Action next) {
        this.paymentFragment = paymentFragment;
        this.next = next;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        dialog.dismiss();
        next.run();
    }

    @Override
    public void onCancelled(RealNameDialog dialog) {
        dialog.dismiss();
    }
}
