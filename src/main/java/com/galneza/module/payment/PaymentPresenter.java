/*
 * Drives a voucher-based payment flow for a PayRecordView through the PayFlowCallback methods.
 * Each method builds a parameter map with RequestParams, issues one PayApi request, stores the
 * ApiCall in request, and enqueues a callback from this package that reports back through view.
 * startPay queries vouchers, and PayOrderCallback then calls handleCouponResult to pick the usable
 * coupon worth the most. The four pay-outcome methods subtract the attached coupon's money from
 * the amount, send payUnify, and differ only in which callback handles the reply.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.ui.CouponHelper;
import com.galneza.module.pay.callback.PayFlowCallback;
import com.galneza.module.pay.callback.PayRecordView;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.CouponDao;
import com.galneza.remote.bean.CouponListData;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;

import java.util.HashMap;
import java.util.List;

public class PaymentPresenter implements PayFlowCallback {
    /**
     * The callbacks in this package read this field directly and each checks it for null before
     * using it.
     */
    PayRecordView view;

    RequestSigner api;
    /**
     * Every request method overwrites this field, so cancel only reaches the latest call.
     */
    private ApiCall request;

    public PaymentPresenter(PayRecordView view) {
        this.view = view;
        // The view must be non-null, because setPresenter is called on it immediately.
        this.view.setPresenter(this);
        api = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void init() {

    }

    @Override
    public void startPay(Context context, PaymentInfo requestData) {
        HashMap<String, Object> map = RequestParams.buildUdidUidParams(context, requestData.getAppId(), requestData.getUid(), AppConfig.userSign);
        request = PayApi.getInstance().queryVouchers(requestData.getUid(), requestData.getAppId() + "", requestData.getAppKey(), map);
        request.enqueue(new PayOrderCallback(this, requestData.getAppKey(), AppConfig.EncryptToken, requestData) );
    }

    /**
     * Shows the usable coupon with the largest getMoney for the order, or null when the order data
     * or request data is null. Only a strictly larger value replaces the current pick, so ties
     * keep the earlier coupon. Example: usable coupons worth 5, 10 and 10 pick the first 10. When
     * none is usable, showDetail receives null.
     */
    void handleCouponResult(CouponListData orderLoadData, PaymentInfo requestData) {
        if (orderLoadData == null) {
            view.showDetail((CouponDao) null);
            return;
        }
        if (requestData == null) {
            view.showDetail((CouponDao) null);
            return;
        }
        // The list is iterated directly, so getCouponList must return a non-null list here.
        List<CouponDao> couponList = orderLoadData.getCouponList();
        double amount = requestData.getAmount();
        CouponDao calced = null;
        for (CouponDao item : couponList) {
            //can choose
            if (CouponHelper.isCouponUsable(item, requestData)) {
                if (calced == null) {
                    calced = item;
                } else if (item.getMoney() > calced.getMoney()) {
                    calced = item;
                }
            }
        }
        // select best
        view.showDetail(calced);
    }

    @Override
    public void startPayWithUrl(Context context, String payChannel, String payUrl, PaymentInfo orderPayData) {
        // The amount is passed as its string form, built by concatenation.
        HashMap<String, Object> map = RequestParams.buildRechargeParams(context, orderPayData.getAppId(), orderPayData.getAmount() + "", payChannel, payUrl, orderPayData.getUid());
        request = PayApi.getInstance().getPayConfig(orderPayData.getUid(), orderPayData.getAppId() + "", orderPayData.getAppKey(), map);
        request.enqueue(new PaymentCouponListCallback(this, orderPayData.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void onPay(PaymentInfo info) {
        // payVoucher takes only the order-info parameters, and TokenCallback shows the returned
        // string.
        HashMap<String, Object> map = RequestParams.buildOrderInfoParams(info);
        request = PayApi.getInstance().payVoucher(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new TokenCallback(this, info.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void onPayError(PaymentInfo info, String errorMessage) {
        // The net amount is the order amount minus the attached coupon's money. For example, 30.0
        // with a 5.0 coupon gives 25.0, and with no coupon the full amount is used. The compound
        // subtraction stores the result back as a float. The net amount and the error message go
        // to getVirtualMoney, and PlatformCoinCallback shows the reply.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money -= info.getCoupon().getMoney();
        }
        HashMap<String, Object> map = RequestParams.buildWithdrawParams(info.getUid(), money, info.getAppId(), errorMessage);
        request = PayApi.getInstance().getVirtualMoney(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new PlatformCoinCallback(this, info.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void onPaySuccess(PayConfig payData, PaymentInfo info) {
        // Uses the same net-amount rule as onPayError, and BalanceCallback shows the returned
        // order record.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money -= info.getCoupon().getMoney();
        }
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, money, payData.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new BalanceCallback(this, info.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void onPayRetry(PayConfig payData, PaymentInfo info) {
        // Sends the same net-amount payUnify request as onPaySuccess, but RechargeCallback handles
        // the reply.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money -= info.getCoupon().getMoney();
        }
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, money, payData.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new RechargeCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void onPayCancel(PayConfig payData, PaymentInfo info) {
        // Sends the same payUnify request again, with RechargeRetryCallback handling the reply.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money -= info.getCoupon().getMoney();
        }
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, money, payData.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new RechargeRetryCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void onPayFinish(PayConfig payData, PaymentInfo info) {
        // Sends the same payUnify request, with PayResultCallback handling the reply and showing
        // the returned platform data.
        float money = info.getAmount();
        if (info.getCoupon() != null) {
            money -= info.getCoupon().getMoney();
        }
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, money, payData.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), info.getAppId() + "", info.getAppKey(), map);
        request.enqueue(new PayResultCallback(this, info.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void cancel() {
        // Calling cancel before any request has been made does nothing.
        if (request != null) {
            request.cancel();
        }
    }

}
