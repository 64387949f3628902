/*
 * Confirmed action for a payment row: it shows OrderFragment's loading dialog, then asks the
 * presenter for an order with the fragment's paymentInfo and the chosen PayConfig.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;
import com.galneza.remote.bean.PayConfig;

class OrderLoadCallback implements Action {
    final OrderFragment owner;
    final PayConfig item;

    OrderLoadCallback(OrderFragment owner, PayConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.showProgress("正在加载数据...");
        owner.presenter.onPaymentWithOrder(owner.paymentInfo, item);
    }
}
