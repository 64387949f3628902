/*
 * Starts an Alipay payment in two phases. First, onPaymentWithOrder stores the channel config and
 * posts a unified pay request, and UrlPayCallback hands the reply to listener. Then startPayment
 * runs the SDK PayTask on a worker thread and posts the result map to PayResultHandler, which
 * reports it through the same listener. channelConfig must be set before onPaymentInfo runs, and
 * request holds the latest call so that cancel can abort it.
 */
package com.galneza.module.payment;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.PayStatusView;
import com.galneza.module.pay.callback.PaymentLauncher;
import com.galneza.remote.PayApi;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.ApiCall;

import java.util.HashMap;
import java.util.Map;

public class AlipayPresenter implements PaymentLauncher {
    /**
     * 支付宝流程处理
     */
    private static final int MSG_PAY = 1;

    PayStatusView listener;
    PayConfig channelConfig;
    private ApiCall request;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * PayTask results are handled on that thread.
     */
    private Handler handler = new PayResultHandler(this);

    public AlipayPresenter(PayStatusView view) {
        listener = view;
        view.setPresenter(this);
    }

    @Override
    public void init() {

    }

    @Override
    public void onPaymentInfo(PaymentInfo info) {
        // The coupon money is taken off without a usability check: an amount of 100.0 with a 20.0
        // coupon gives a price of 80.0.
        float price;
        if (info.getCoupon() != null) {
            price = info.getAmount() - info.getCoupon().getMoney();
        } else {
            price = info.getAmount();
        }
        HashMap<String, Object> data = RequestParams.buildPaymentParamsWithNData(info.getAppId(), info, price,
                channelConfig.encodeData());
        request = PayApi.getInstance().payUnify(info.getUid(), "" + info.getAppId(),
                info.getAppKey(), data);
        // Each call overwrites request, so cancel only aborts the most recent call.
        request.enqueue(new UrlPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void onPaymentWithOrder(PaymentInfo info, PayConfig config) {
        channelConfig = config;
        onPaymentInfo(info);
    }

    @Override
    public void startPayment(final Activity activity, final String payinfo) {
        // 支付宝要求在子线程中调起支付，结果交给 handler 回到主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payinfo, true);
                handler.sendMessage(handler.obtainMessage(MSG_PAY, result));
            }
        }).start();
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }
}
