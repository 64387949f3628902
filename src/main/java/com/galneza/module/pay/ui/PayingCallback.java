/*
 * Confirmed action that shows CouponPayFragment's in-payment loading text, then passes the
 * fragment's paymentInfo to the presenter's onPaymentResult.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;

class PayingCallback implements Action {
    final CouponPayFragment owner;

    PayingCallback(CouponPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showLoading("正在支付中...");
        owner.presenter.onPaymentResult(owner.paymentInfo);
    }
}
