/*
 * Confirm-dialog handler for PaymentFragment: both buttons dismiss the dialog, and only confirm
 * then calls exitPay to leave the payment.
 */
package com.galneza.module.pay.ui;

import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.ConfirmDialogListener;

class PayConfirmDialogListener implements ConfirmDialogListener {
    final PaymentFragment paymentFragment;

    PayConfirmDialogListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        paymentFragment.exitPay();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
