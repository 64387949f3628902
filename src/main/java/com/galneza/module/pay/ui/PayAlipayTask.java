/*
 * Deferred action that opens PayWebFragment2 for the captured PayConfig, but only when its pay
 * class equals one of the two AppConfig one-key constants. Any other pay class does nothing.
 */
package com.galneza.module.pay.ui;

import com.galneza.config.AppConfig;
import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class PayAlipayTask implements Action {
    final PayConfig payConfig;
    final PaymentFragment paymentFragment;

    PayAlipayTask(PaymentFragment paymentFragment, PayConfig selected) {
        this.paymentFragment = paymentFragment;
        payConfig = selected;
    }

    @Override
    public void run() {
        if (AppConfig.YEEPAY_ONEKEY.equals(payConfig.getPayClass()) || AppConfig.YEEPAY_ONEKEY_DEPOSIT.equals(payConfig.getPayClass())) {
            // paymentInfo is read when run executes, not when the task is built.
            PayWebFragment2 fragment = PayWebFragment2.newInstance(payConfig, paymentFragment.paymentInfo);
            paymentFragment.showFragment(fragment, true);
        }
    }
}
