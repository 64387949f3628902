/*
 * Close-button handler that dismisses PaymentFragment's loading dialog; it assumes that dialog has
 * already been created.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class PayDialogDismissListener implements ViewClickListener {
    final PaymentFragment paymentFragment;

    PayDialogDismissListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View view) {
        paymentFragment.loadingDialog.dismiss();
    }
}
