package com.galneza.module.payment.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;

/**
 * 按订单号重新获取支付链接
 */
public interface PayRequest extends BasePresenter {
    void request(PaymentInfo info);
}
