/*
 * Presenter contract that starts a payment either from raw app and user parameters, or from
 * existing PaymentInfo paired with a PayConfig order.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PayParamsLauncher extends BasePresenter {
    void startPayWithParams(Context context, int appId, String appKey, String orderKey, String appChannel, String marketChannel, String uid);

    void startOrderPay(Context context, PaymentInfo paymentInfo, PayConfig paySign);
}
