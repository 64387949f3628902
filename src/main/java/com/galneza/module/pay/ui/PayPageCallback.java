/*
 * Confirmed action that opens a PayWebFragment2 for the chosen PayConfig, using mode 2, no URL and
 * no PaymentInfo, through the OrderFragment's showFragment.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class PayPageCallback implements Action {
    final OrderFragment owner;
    final PayConfig item;

    PayPageCallback(OrderFragment owner, PayConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        PayWebFragment2 fragment = PayWebFragment2.newInstance(item);
        owner.showFragment(fragment, true);
    }
}
