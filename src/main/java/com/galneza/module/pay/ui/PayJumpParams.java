package com.galneza.module.pay.ui;

import com.galneza.remote.bean.PayConfig;

/**
 * 小程序支付任务的参数：收银台与所选渠道
 */
class PayJumpParams {
    final PaymentFragment fragment;
    final PayConfig payConfig;

    PayJumpParams(PaymentFragment fragment, PayConfig payConfig) {
        this.fragment = fragment;
        this.payConfig = payConfig;
    }
}
