/*
 * Delivers the coupon-list reply to CouponPaymentPresenter's view. Success gives showResult the
 * list and the message. A server failure and a transport error both go to showStatus, with 0 and 1
 * as the second argument to tell them apart.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.CouponListData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class DataCallback extends ResponseCallback<CouponListData> {
    final CouponPaymentPresenter presenter;

    DataCallback(CouponPaymentPresenter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<CouponListData> data) {
        // The whole body is logged, so it must be non-null here and below, where getResult is
        // called without a check.
        Logger.logInfo(data);
        if (presenter.view != null) {
            boolean ret = data.getResult();
            if (ret) {
                presenter.view.showResult(data.getData(), data.getMsg());
            } else {
                // 0 marks a reply whose result flag was false.
                presenter.view.showStatus(data.getMsg(), 0);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        if (presenter.view != null) {
            // 1 marks a thrown error, and its message may be null.
            presenter.view.showStatus(e.getMessage(), 1);
        }
    }
}
