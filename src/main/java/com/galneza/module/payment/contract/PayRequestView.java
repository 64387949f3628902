package com.galneza.module.payment.contract;

import com.galneza.module.BaseView;

/**
 * 支付链接页：拿到链接后打开，失败时提示
 */
public interface PayRequestView extends BaseView<PayRequest> {
    void onPayLink(String type, String payUrl);

    void showError(String message);
}
