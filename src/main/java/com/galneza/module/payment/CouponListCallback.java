/*
 * Receives the pay-config list that CouponPresenter.startPayWithParams requests, filters it
 * through the presenter, and shows the remaining entries on the presenter's view. Every failure
 * path, transport errors included, ends in showError. Nothing is shown while the view is null.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

import java.util.List;

class CouponListCallback extends ResponseCallback<List<PayConfig>> {
    final CouponPresenter presenter;
    CouponListCallback(CouponPresenter presenter, String appKey, String appSignature) {
        super(appKey, appSignature);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

        Logger.logDebug("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayConfig>> data) {
        if (presenter.view != null) {
            if (data != null && data.getResult()) {
                List<PayConfig> result = data.getData();
                // filterEnabledCoupons returns null for a null or empty list, and an empty list
                // when no entry has isClose "1". Both cases fall to the error branch below.
                // Example: three entries with isClose "1", "0", "1" leave two, and those two are
                // shown.
                List<PayConfig> configList = presenter.filterEnabledCoupons(result);
                if (configList != null && configList.size() > 0) {
                    presenter.view.showProducts(configList);

                } else {
                    // A true result with nothing left after filtering gets the same fixed text as
                    // a null envelope.
                    presenter.view.showError("加载数据失败");
                }
            } else if (data == null) {
                presenter.view.showError("加载数据失败");
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Logger.logError(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
