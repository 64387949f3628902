/*
 * Deferred action that always opens PayWebFragment2 for the PayConfig captured at construction,
 * paired with the fragment's PaymentInfo as it stands when run executes.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class PayCreateTask implements Action {
    final PayConfig payConfig;
    final PaymentFragment paymentFragment;

    PayCreateTask(PaymentFragment paymentFragment, PayConfig selected) {
        this.paymentFragment = paymentFragment;
        payConfig = selected;
    }

    @Override
    public void run() {
        PayWebFragment2 fragment = PayWebFragment2.newInstance(payConfig, paymentFragment.paymentInfo);
        paymentFragment.showFragment(fragment, true);
    }
}
