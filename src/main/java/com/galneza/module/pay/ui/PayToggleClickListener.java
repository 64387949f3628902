/*
 * Pay-button handler that branches on the agreement checkbox. When unchecked, it starts the
 * presenter flow behind a progress dialog; when checked, it submits the selected PayConfig
 * directly.
 */
package com.galneza.module.pay.ui;

import android.view.View;

class PayToggleClickListener implements View.OnClickListener {
    final PaymentFragment paymentFragment;

    PayToggleClickListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onClick(View v) {
        if (!paymentFragment.agreeCheckBox.isChecked()) {
            // showLoading runs first, so loadingDialog exists before its progress is made visible.
            paymentFragment.showLoading("");
            paymentFragment.loadingDialog.setProgressVisible(true);
            paymentFragment.presenter.startPay(paymentFragment.getActivity(), paymentFragment.paymentInfo);
        } else {
            paymentFragment.submitPay(paymentFragment.selected, paymentFragment.paymentInfo);
        }
    }
}
