/*
 * Handles the reply for CouponPaymentPresenter's product and coupon list. A successful non-null
 * list is passed through presenter.filterEnabledCoupons, and a non-empty result goes to showCodes
 * with the server message. Every other outcome ends in showError.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

import java.util.List;

class ProductListCallback extends ResponseCallback<List<PayConfig>> {
    final CouponPaymentPresenter presenter;

    ProductListCallback(CouponPaymentPresenter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayConfig>> data) {
        // With no view there is nothing to update, so the whole reply is ignored.
        if (presenter.view == null) return;

        // Testing for a null body first lets the later branches call getData and getMsg on it.
        boolean success = data != null && data.getResult();

        if (success) {
            List<PayConfig> configs = data.getData();
            if (configs == null) {
                presenter.view.showError(data.getMsg());
            } else {
                List<PayConfig> coupons = presenter.filterEnabledCoupons(configs);
                // If the filter returns null or an empty list, the view gets the fixed
                // load-failure text instead of an empty code list.
                if (coupons != null && coupons.size() > 0 ) {
                    presenter.view.showCodes(data.getMsg(), coupons);
                } else {
                    presenter.view.showError("加载数据失败");
                }
            }
        } else if (data == null) {
            // A null body gets the fixed load-failure text, because there is no server message.
            presenter.view.showError("加载数据失败");
        } else {
            presenter.view.showError(data.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable is wrapped in a new Exception for Logger.printException before its message
        // is shown; that message may be null.
        Logger.printException(new Exception(throwable));
        if (presenter.view != null) {
            presenter.view.showError(throwable.getMessage());
        }
    }
}
