package com.galneza.module.pay.ui;

import com.galneza.module.ConfirmCallback;
import com.galneza.remote.bean.PayConfig;

class OrderLoadCallback implements ConfirmCallback {
    final OrderFragment owner;
    final PayConfig item;

    OrderLoadCallback(OrderFragment owner, PayConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onStart() {
        owner.showProgress("正在加载数据...");
        owner.presenter.onPaymentWithOrder(owner.paymentInfo, item);
    }
}
