package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.remote.bean.PayConfig;

public interface PayParamsLauncher extends BasePresenter {
    void startPayWithParams(Context context, int productName, String url, String param1, String param2, String param3, String param4);

    void startOrderPay(Context context, PaymentInfo paymentInfo, PayConfig paySign);
}
