/*
 * Handles carrier-card payments. onOrderCreated shows the config's product list in the view, and
 * onPayStart forwards to dispatchCarrierPay. That method posts a unified pay request only for
 * three fixed client flags and routes the reply to CarrierPayCallback. The latest call is kept in
 * request so that cancel can abort it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.ChargeListView;
import com.galneza.module.pay.callback.ChargeOrderCallback;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;

import java.util.HashMap;

public class CarrierPayPresenter implements ChargeOrderCallback {

    ChargeListView listener;
    private ApiCall request;

    public CarrierPayPresenter(ChargeListView view) {
        listener = view;
        view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onOrderCreated(PayConfig config) {
        // A null or empty product list leaves the view unchanged, and the view is also skipped
        // when listener is null.
        if (config.getData() != null && config.getData().size() > 0) {
            if (listener != null) {
                listener.showProducts(config.getData());
            }
        }
    }

    @Override
    public void onPayStart(String payType, int payClass, String payName, String providerName, PayConfig config, PaymentInfo info) {
        dispatchCarrierPay(payType, payClass, payName, providerName, config, info);
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Both the payType argument and config.getPayType() go into the parameters, in the positions
     * buildCardPaymentParams expects; OtherPayPresenter uses the same positions.
     */
    void dispatchCarrierPay(String payType, int payClass, String payName, String providerName, PayConfig config, PaymentInfo info) {
        String clientFlag = config.getClientFlag();
        // clientFlag must be non-null or equals throws; any flag outside these three sends
        // nothing, leaves request unchanged and gives the view no feedback.
        if (clientFlag.equals("CMJFK00010001") ||
                clientFlag.equals("LTJFK00020000") ||
                clientFlag.equals("DXJFK00010001")) {
            HashMap<String, Object> data = RequestParams.buildCardPaymentParams(payType, "" + info.getAppId(), payClass,
                    payName, providerName, config.getPayType(), info.getOrderType(), config.getParentId(), config.getId(), info);
            request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                    info.getAppKey(), data);
            request.enqueue(new CarrierPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
        }
    }
}
