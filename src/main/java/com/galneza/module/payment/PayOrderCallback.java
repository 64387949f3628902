/*
 * Receives the coupon list queried by PaymentPresenter.startPay. It keeps the PaymentInfo of that
 * call so the presenter can pick a coupon against the same order. On success the presenter's
 * coupon choice is shown first, then the raw result with its message.
 */
package com.galneza.module.payment;

import com.galneza.common.PaymentInfo;
import com.galneza.remote.bean.CouponListData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class PayOrderCallback extends ResponseCallback<CouponListData> {
    final PaymentPresenter presenter;
    /**
     * This is the order the query was made for, and it is handed back to handleCouponResult when
     * the response arrives.
     */
    final PaymentInfo requestData;

    PayOrderCallback(PaymentPresenter presenter, String appKey, String appSignature, PaymentInfo requestData) {
        super(appKey, appSignature);
        this.presenter = presenter;
        this.requestData = requestData;
    }

    @Override
    public void onComplete() {

        Logger.logDebug("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<CouponListData> data) {
        Logger.logDebug(data);
        if (presenter.view != null) {
            // handleCouponResult accepts a null payload and shows no coupon in that case.
            // showResult then receives the same payload and the server message.
            presenter.handleCouponResult(data.getData(), requestData);
            presenter.view.showResult(data.getData(), data.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        if (presenter.view != null) {
            // Transport errors are shown through showHint, not through the result display.
            presenter.view.showHint(e.getMessage());
        }
    }
}
