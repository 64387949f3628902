/*
 * Deferred action that shows an empty loading dialog, then calls the presenter's onPayFinish with
 * the captured PayConfig and the fragment's current PaymentInfo.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class PayProductTask implements Action {
    final PayConfig payConfig;
    final PaymentFragment paymentFragment;

    PayProductTask(PaymentFragment paymentFragment, PayConfig payConfig) {
        this.paymentFragment = paymentFragment;
        this.payConfig = payConfig;
    }

    @Override
    public void run() {
        paymentFragment.showLoading("");
        paymentFragment.presenter.onPayFinish(payConfig, paymentFragment.paymentInfo);
    }
}
