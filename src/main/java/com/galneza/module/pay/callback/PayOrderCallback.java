/*
 * Presenter contract with the same two methods as ChargeOrderCallback: receive a created PayConfig
 * order, then start paying it.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PayOrderCallback extends BasePresenter {
    void onPayStart(String tf_money, int useTb, String desc, String money, PayConfig order, PaymentInfo paymentInfo);

    void onOrderCreated(PayConfig order);
}
