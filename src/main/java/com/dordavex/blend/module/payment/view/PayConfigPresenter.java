package com.dordavex.blend.module.payment.view;

import android.content.Context;

import com.galneza.common.PaymentInfo;

public interface PayConfigPresenter {
    /**
     * 取本订单可用的支付方式
     */
    void loadChannels(Context context, PaymentInfo payInfo);

    void detach();
}
