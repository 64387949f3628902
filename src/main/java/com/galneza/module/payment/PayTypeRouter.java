/*
 * Routes a chosen pay channel to one of five request methods. Each method computes the price after
 * a usable coupon, posts a unified pay request and attaches its own callback class, which reports
 * to listener. Routing checks channel ids first and the channel's payType last, so a channel whose
 * id matches is never treated as an otherpay type. All methods share request, so cancel only
 * aborts the most recent call. Null inputs and unmatched channels produce a message instead of a
 * request.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.ui.CouponHelper;
import com.galneza.module.pay.callback.BalanceView;
import com.galneza.module.pay.callback.PaySuccessCallback;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;
import com.galneza.utils.Logger;

import java.util.HashMap;

/**
 * 根据支付类型分派支付种的处理
 */
public class PayTypeRouter implements PaySuccessCallback {

    /**
     * The view that the callbacks report to through showBalance, showAccount and showMessage; each
     * use checks it for null first.
     */
    BalanceView listener;
    RequestSigner api;
    /**
     * Overwritten by every request method, so cancel can only abort the latest unified pay call.
     */
    private ApiCall request;

    public PayTypeRouter(BalanceView view) {
        listener = view;
        view.setPresenter(this);
        api = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void init() {

    }

    @Override
    public void onPaySuccess(PayConfig channel, PaymentInfo info) {
        // Public entry point: it only delegates, so every validation happens in dispatchPayType.
        dispatchPayType(channel, info);
    }

    /**
     * @param channel 当前选择的渠道
     * @param info    订单信息
     */
    private void dispatchPayType(PayConfig channel, PaymentInfo info) {
        // Both arguments are dereferenced below, so a null in either stops with a
        // could-not-get-parameters message and sends nothing.
        if (channel == null || info == null) {

            if (listener != null) {
                listener.showMessage("未能获取到参数");
            }
            return;
        }

        Logger.logDebug("id===" + channel.getId());
        Logger.logDebug("config===" + channel);

        // For id "28" the request uses the first child config whose id is "21", not the parent
        // channel. If the data is null or has no such child, nothing is sent and the view gets no
        // message.
        if ("28".equals(channel.getId())) {
            if (channel.getData() != null) {
                for (PayConfig pay : channel.getData()) {
                    if ("21".equals(pay.getId())) {
                        requestCouponCheckedPay(pay, info);
                        break;
                    }
                }
            }

        } else if ("21".equals(channel.getId()) || "2".equals(channel.getId())) {
            // Ids "21" and "2" share the same request and reply handling through
            // DirectPayCallback.
            requestCouponCheckedPay(channel, info);
        } else if ("36".equals(channel.getId())) {
            // Id "36" replies go to ThirdPartyPayCallback.
            requestBankPay(channel, info);
        } else if ("30".equals(channel.getId())) {
            // Ids "30" and "3" both reach requestCheckedPay and differ only in the type string
            // passed, "1" or "2"; their replies go to showAccount.
            requestCheckedPay(channel, "1", info);
        } else if ("3".equals(channel.getId())) {
            requestCheckedPay(channel, "2", info);
        } else if ("20".equals(channel.getId())) {
            // Id "20" replies go to PayConfigCallback.
            requestDiscountedPay(info, channel);
        } else if ("otherpay".equals(channel.getPayType())
                || "otherpay1".equals(channel.getPayType())
                || "otherpay2".equals(channel.getPayType())
                || "otherpay3".equals(channel.getPayType())) {
            // This payType test is reached only when no id above matched; the four otherpay names
            // share CoinPayCallback.
            requestOtherPay(info, channel);
        } else {
            // Anything else gets an invalid-parameters message and leaves request unchanged.
            if (listener != null) {
                listener.showMessage("无效参数");
            }
        }

    }

    /**
     * The reply is handled by ThirdPartyPayCallback; the price and parameter steps are the same as
     * in the other four request methods.
     */
    private void requestBankPay(PayConfig channel, PaymentInfo info) {
        float price;
        // The coupon is subtracted only when present and usable according to CouponHelper. For
        // example, an amount of 50.0 with a usable 10.0 coupon gives 40.0, while an unusable
        // coupon leaves 50.0.
        if (info.getCoupon() != null && CouponHelper.isCouponUsable(info.getCoupon(), info)) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channel.encodeData());
        // Replaces the previous call in request before enqueueing, so cancel always targets this
        // call.
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        request.enqueue(new ThirdPartyPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * Used for ids "21" and "2" and for the child of id "28"; replies go to DirectPayCallback.
     */
    private void requestCouponCheckedPay(PayConfig channel, PaymentInfo info) {
        float price;
        // The same coupon rule applies: the coupon money is taken off only when the coupon is
        // present and usable.
        if (info.getCoupon() != null && CouponHelper.isCouponUsable(info.getCoupon(), info)) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channel.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        request.enqueue(new DirectPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * The argument order is info first, then channel, unlike requestBankPay; replies go to
     * PayConfigCallback.
     */
    private void requestDiscountedPay(PaymentInfo info, PayConfig channel) {
        float price;
        if (info.getCoupon() != null && CouponHelper.isCouponUsable(info.getCoupon(), info)) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channel.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        request.enqueue(new PayConfigCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * type receives "1" for id "30" and "2" for id "3", but the request below is built only from
     * channel and info.
     */
    private void requestCheckedPay(PayConfig channel, String type, PaymentInfo info) {
        float price;
        if (info.getCoupon() != null && CouponHelper.isCouponUsable(info.getCoupon(), info)) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channel.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        // PayInfoCallback reports success through showAccount, not showBalance.
        request.enqueue(new PayInfoCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * Serves the four otherpay payType names; replies go to CoinPayCallback.
     */
    private void requestOtherPay(PaymentInfo info, PayConfig channel) {
        float price;
        if (info.getCoupon() != null && CouponHelper.isCouponUsable(info.getCoupon(), info)) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channel.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        request.enqueue(new CoinPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void cancel() {
        // A null request means no route has sent anything yet.
        if (request != null) {
            request.cancel();
        }
    }


}
