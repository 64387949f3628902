/*
 * Requests a payment link for an existing order. request builds order-query parameters from the
 * app id, bill number and uid, posts them through PayApi.anewPay, and lets CreateOrderCallback
 * deliver the link or the error to listener. The last call is kept so that cancel can abort it.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.payment.contract.PayRequest;
import com.galneza.module.payment.contract.PayRequestView;
import com.galneza.remote.PayApi;
import com.galneza.remote.api.AltFormApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.RetrofitManager;

import java.util.HashMap;

/**
 * 请求创建支付订单/支付链接
 */
public class PayRequestHandler implements PayRequest {

    /**
     * Holds only the most recent anewPay call; each request call overwrites it.
     */
    ApiCall call;
    PayRequestView listener;
    AltFormApi payApi;

    public PayRequestHandler(PayRequestView listener) {
        // The view gets this handler before the listener field is assigned on the next line.
        listener.setPresenter(this);
        this.listener = listener;

        payApi = RetrofitManager.getInstance().getRetrofit(1).create(AltFormApi.class);
    }

    @Override
    public void init() {

    }

    @Override
    public void request(PaymentInfo info) {
        // The query is keyed on billNo, so info must already carry the bill number of an order.
        HashMap<String, Object> params = RequestParams.buildOrderQueryParams(info.getAppId(), info.getBillNo(), info.getUid());
        call = PayApi.getInstance().anewPay(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), params);
        call.enqueue(new CreateOrderCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }


    @Override
    public void cancel() {
        // A null call means request has not run yet, so there is nothing to abort.
        if (call != null) {
            call.cancel();
        }
    }

}
