/*
 * Presenter contract that starts payments from a Context in three ways: from PaymentInfo alone,
 * from a URL with an order number, or from a PayConfig order.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PayLauncher extends BasePresenter {
    void launchPay(Context context, PaymentInfo paymentInfo);

    void launchPayWithUrl(Context context, String url, String orderNo, PaymentInfo paymentInfo);

    void launchOrderPay(Context context, PayConfig paySign, PaymentInfo paymentInfo);
}
