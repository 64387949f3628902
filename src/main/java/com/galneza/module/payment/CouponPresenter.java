/*
 * Implements PayParamsLauncher in two flows. startPayWithParams fetches pay configs, and
 * CouponListCallback filters them through filterEnabledCoupons and shows them. startOrderPay
 * submits a unified payment, and CouponUseCallback reports the outcome. Both flows store their
 * ApiCall in request, so cancel stops only the latest one. The view and the filter method are
 * package-private, and the callbacks in this package use them directly.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.PayParamsLauncher;
import com.galneza.module.pay.callback.PayProductView;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPresenter implements PayParamsLauncher {
    PayProductView view;
    RequestSigner api = null;
    private ApiCall request;

    public CouponPresenter(PayProductView view) {
        this.view = view;
        // The view must be non-null, because it is called immediately to register this presenter.
        this.view.setPresenter(this);
        api = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void init() {

    }

    @Override
    public void startPayWithParams(final Context context, final int appId, final String appKey, String orderKey, String appChannel, String marketChannel, String uid) {

        // appId is converted with String.valueOf here, while other requests use string
        // concatenation. Both produce the same decimal text.
        HashMap<String, Object> map = RequestParams.buildRechargeParams(context, appId, orderKey, appChannel, marketChannel, uid);
        request = PayApi.getInstance().getPayConfig(uid, String.valueOf(appId), appKey, map);
        request.enqueue(new CouponListCallback(this, appKey, AppConfig.EncryptToken) );
    }

    /**
     * Keeps the entries whose isClose equals "1", in order. A null or empty input returns null,
     * and no matches returns an empty list. Example: "0", "1" gives a one-entry list.
     */
    final List<PayConfig> filterEnabledCoupons(List<PayConfig> configList) {
        List<PayConfig> resultList = null;
        if (configList != null && configList.size() > 0) {
            resultList = new ArrayList<>(configList.size());
            for (PayConfig config : configList) {
                if ("1".equals(config.getIsClose())) {
                    resultList.add(config);
                }
            }
        }
        return resultList;
    }

    @Override
    public void startOrderPay(Context context, PaymentInfo orderPayData, PayConfig payData) {

        // The amount comes straight from orderPayData with no coupon subtraction. payData's
        // encoded form is added to the parameters.
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(orderPayData.getAppId(), orderPayData, orderPayData.getAmount(), payData.encodeData());
        request = PayApi.getInstance().payUnify(orderPayData.getUid(), orderPayData.getAppId() + "", orderPayData.getAppKey(), map);
        request.enqueue(new CouponUseCallback(this, orderPayData.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void cancel() {
        // Calling cancel before any request has been made does nothing.
        if (request != null) {
            request.cancel();
        }
    }
}
