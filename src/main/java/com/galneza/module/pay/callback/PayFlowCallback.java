/*
 * Presenter contract for a payment flow: startPay and startPayWithUrl begin a payment from a
 * Context, and onPay submits the current PaymentInfo. The other callbacks pass a PayConfig with
 * that info for cancel, retry, finish or success, or pass an error message.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PayFlowCallback extends BasePresenter {
    void onPay(PaymentInfo paymentInfo);

    void onPayCancel(PayConfig paySign, PaymentInfo paymentInfo);

    void onPayError(PaymentInfo paymentInfo, String message);

    void onPayFinish(PayConfig paySign, PaymentInfo paymentInfo);

    void onPayRetry(PayConfig paySign, PaymentInfo paymentInfo);

    void onPaySuccess(PayConfig paySign, PaymentInfo paymentInfo);

    void startPay(Context context, PaymentInfo paymentInfo);

    void startPayWithUrl(Context context, String msg, String rechargeUrl, PaymentInfo paymentInfo);
}
