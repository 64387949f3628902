/*
 * Deferred action that shows an empty loading dialog, then calls the presenter's onPayRetry with
 * the captured PayConfig and the fragment's current PaymentInfo.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class PayOrderStartTask implements Action {
    final PayConfig payConfig;
    final PaymentFragment paymentFragment;

    PayOrderStartTask(PaymentFragment paymentFragment, PayConfig selected) {
        this.paymentFragment = paymentFragment;
        payConfig = selected;
    }

    @Override
    public void run() {
        paymentFragment.showLoading("");
        paymentFragment.presenter.onPayRetry(payConfig, paymentFragment.paymentInfo);
    }
}
