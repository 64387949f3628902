/*
 * Presenter contract that starts a payment from an Activity with a message, and receives payment
 * info with or without a PayConfig order.
 */
package com.galneza.module.pay.callback;

import android.app.Activity;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PaymentLauncher extends BasePresenter {
    void startPayment(Activity activity, String message);

    void onPaymentWithOrder(PaymentInfo paymentInfo, PayConfig payConfig);

    void onPaymentInfo(PaymentInfo paymentInfo);
}
