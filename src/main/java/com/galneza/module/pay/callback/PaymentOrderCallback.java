/*
 * Presenter contract that receives either a payment error message or the PayConfig order for a
 * PaymentInfo.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PaymentOrderCallback extends BasePresenter {
    void onPaymentError(PaymentInfo info, String msg);

    void onPaymentOrder(PaymentInfo info, PayConfig order);
}
