package com.galneza.module.pay.ui;

import com.galneza.module.ConfirmCallback;
import com.galneza.remote.bean.PayConfig;

class PayPageCallback implements ConfirmCallback {
    final OrderFragment owner;
    final PayConfig item;

    PayPageCallback(OrderFragment owner, PayConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onStart() {
        PayWebFragment2 fragment = PayWebFragment2.newInstance(item);
        owner.switchFragment(fragment, true);
    }
}
