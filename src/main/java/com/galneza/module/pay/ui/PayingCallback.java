package com.galneza.module.pay.ui;

import com.galneza.module.ConfirmCallback;

class PayingCallback implements ConfirmCallback {
    final CouponPayFragment owner;

    PayingCallback(CouponPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.showLoading("正在支付中...");
        owner.presenter.onPaymentInfo(owner.paymentInfo);
    }
}
