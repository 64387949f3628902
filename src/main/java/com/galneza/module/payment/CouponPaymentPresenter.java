/*
 * Implements PayLauncher by turning each launch call into one PayApi request whose response goes
 * to a callback bound to this presenter. Each launch method builds a parameter map with
 * RequestParams, stores the returned ApiCall in request, and enqueues it with the app key and
 * AppConfig.EncryptToken. Every launch overwrites request, so cancel only reaches the most recent
 * call. The constructor links the view back to this presenter before any request can be made.
 */
package com.galneza.module.payment;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.module.pay.callback.PayLauncher;
import com.galneza.module.pay.callback.PayResultView;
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

public class CouponPaymentPresenter implements PayLauncher {
    PayResultView view;
    RequestSigner api = null;
    /**
     * This holds only the latest call. A call started earlier and still in flight can no longer be
     * cancelled through this presenter.
     */
    private ApiCall request;

    public CouponPaymentPresenter(PayResultView view) {
        this.view  = view;
        // setPresenter is called on the view at once, so constructing with a null view throws
        // NullPointerException.
        this.view.setPresenter(this);
        api = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
    }

    @Override
    public void init() {

    }

    @Override
    public void launchPay(Context context, PaymentInfo requestData) {
        HashMap<String, Object> map = RequestParams.buildUdidUidParams(context, requestData.getAppId(), requestData.getUid(), AppConfig.userSign);
        // The numeric app id is turned into its decimal string by concatenating it with an empty
        // string.
        request = PayApi.getInstance().queryVouchers(requestData.getUid(), requestData.getAppId() + "", requestData.getAppKey(), map);
        request.enqueue(new DataCallback(this, requestData.getAppKey(), AppConfig.EncryptToken) );
    }

    /**
     * Keeps, in their original order, the entries whose isClose equals "1". It returns null for a
     * null or empty input and an empty list when none match. The constant-first comparison skips
     * an entry whose isClose is null. Example: "1", null, "1" gives two entries.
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
    public void launchOrderPay(Context context, PayConfig config, PaymentInfo requestData) {
        // The full requestData amount is sent with no coupon deduction, and the config's encoded
        // form is added to the parameters.
        HashMap<String, Object> map = RequestParams.buildPaymentParamsWithNData(requestData.getAppId(), requestData, requestData.getAmount(), config.encodeData());
        request = PayApi.getInstance().payUnify(requestData.getUid(), requestData.getAppId() + "", requestData.getAppKey(), map);
        request.enqueue(new ResultCallback(this, requestData.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void launchPayWithUrl(Context context, String payChannel, String payUrl, PaymentInfo requestData) {
        // The amount is passed as its string form, built by concatenation.
        HashMap<String, Object> map = RequestParams.buildRechargeParams(context, requestData.getAppId(), requestData.getAmount() + "", payChannel, payUrl, requestData.getUid());
        request = PayApi.getInstance().getPayConfig(requestData.getUid(), requestData.getAppId() + "", requestData.getAppKey(), map);
        request.enqueue(new ProductListCallback(this, requestData.getAppKey(), AppConfig.EncryptToken) );
    }

    @Override
    public void cancel() {
        // Calling cancel before any launch does nothing.
        if (request != null) {
            request.cancel();
        }
    }

}
