/*
 * Pay-button handler: shows the fragment's loading dialog with an empty message, then asks the
 * presenter to pay with the current PaymentInfo.
 */
package com.galneza.module.pay.ui;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {
    final PaymentFragment paymentFragment;

    PayButtonClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View v) {
        paymentFragment.showLoading("");
        paymentFragment.presenter.onPay(paymentFragment.paymentInfo);
    }
}
