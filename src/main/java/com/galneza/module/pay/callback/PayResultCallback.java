/*
 * Presenter contract with one callback that receives the final PaymentInfo result.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;

public interface PayResultCallback extends BasePresenter {
    void onPaymentResult(PaymentInfo result);
}
