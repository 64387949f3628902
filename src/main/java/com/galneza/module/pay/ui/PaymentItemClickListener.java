/*
 * Click handler for one payment-method row in OrderFragment, holding that row's PayConfig. Flag
 * ALIPAY_QUICK_CAPS requests an order through the presenter, ALIPAY_QUICK_WAP_LOWER opens the web
 * payment page, and any other flag is ignored.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.PayConfig;

class PaymentItemClickListener implements View.OnClickListener {
    final OrderFragment owner;
    final PayConfig item;

    PaymentItemClickListener(OrderFragment owner, PayConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (AppConfig.ALIPAY_QUICK_CAPS.equals(item.getClientFlag())) {
            owner.requestOrderPayment(item);
        } else if (AppConfig.ALIPAY_QUICK_WAP_LOWER.equals(item.getClientFlag())) {
            owner.openPayPage(item);
        }
    }
}
