/*
 * Handles platform-coin payments. onOrderCreated shows the config's product list, and onPayStart
 * forwards to dispatchOtherPay, which always posts a unified pay request and routes the reply to
 * OtherPayCallback. Unlike the carrier flow, no client flag filters the request. The latest call
 * is kept so that cancel can abort it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.PlatformCoinView;
import com.galneza.module.pay.callback.PayOrderCallback;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;

import java.util.HashMap;

public class OtherPayPresenter implements PayOrderCallback {

    PlatformCoinView listener;
    private ApiCall request;

    public OtherPayPresenter(PlatformCoinView view) {
        listener = view;
        view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onOrderCreated(PayConfig config) {
        // A null or empty list is skipped, but for a non-empty list listener must already be set,
        // because it is used without a null check.
        if (config.getData() != null && config.getData().size() > 0) {

            listener.showProducts(config.getData());
        }
    }

    @Override
    public void onPayStart(String payType, int payClass, String payName, String providerName, PayConfig config, PaymentInfo info) {
        dispatchOtherPay(payType, payClass, payName, providerName, config, info);
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * onPayStart's payType arrives here as paymentId and its payName as payType. The argument
     * order matches dispatchCarrierPay's call to buildCardPaymentParams.
     */
    void dispatchOtherPay(String paymentId, int payClass, String payType, String providerName, PayConfig config, PaymentInfo info) {
        HashMap<String, Object> data = RequestParams.buildCardPaymentParams(paymentId, "" + info.getAppId(), payClass,
                payType, providerName, config.getPayType(), info.getOrderType(), config.getParentId(), config.getId(), info);
        // Each call overwrites request, so only the latest call can be cancelled.
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        request.enqueue(new OtherPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }
}
