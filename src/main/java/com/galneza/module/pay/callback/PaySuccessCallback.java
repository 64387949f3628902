/*
 * Presenter contract with one success callback that takes the paid PayConfig and its PaymentInfo.
 */
package com.galneza.module.pay.callback;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PaySuccessCallback extends BasePresenter {
    void onPaySuccess(PayConfig payConfig, PaymentInfo paymentInfo);
}
