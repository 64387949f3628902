/*
 * Sends order information to the server through PayApi.payVoucher and lets WebPayCallback report
 * the outcome to listener. The call is stored in request, but cancel does nothing, so an enqueued
 * call always runs to completion.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.PayErrorView;
import com.galneza.module.pay.callback.PayResultCallback;
import com.galneza.remote.PayApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;

import java.util.HashMap;

public class WebPayPresenter implements PayResultCallback {

    PayErrorView listener;
    /**
     * Overwritten on each onPaymentResult call; cancel does not read it.
     */
    ApiCall request;

    public WebPayPresenter(PayErrorView view) {
        listener = view;
        view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onPaymentResult(PaymentInfo info) {
        // All request parameters come from info through buildOrderInfoParams, so info must hold
        // the uid, app id and app key used below.
        HashMap<String, Object> param = RequestParams.buildOrderInfoParams(info);

        request = PayApi.getInstance().payVoucher(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), param);
        request.enqueue(new WebPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void cancel() {

    }


}
