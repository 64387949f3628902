/*
 * Handles a reply whose payload is a BillCallback, sent to CouponPaymentPresenter's view. Success
 * shows the server message through showMessage; a failed result or a thrown error goes to
 * showError. The payload itself is not read.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.BillCallback;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class ResultCallback extends ResponseCallback<BillCallback> {
    final CouponPaymentPresenter presenter;

    ResultCallback(CouponPaymentPresenter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<BillCallback> data) {
        if (presenter.view != null) {
            // The body must be non-null, because getResult is called without a check.
            boolean success = data.getResult();
            if (success) {
                presenter.view.showMessage(data.getMsg());
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged before the view check, so it is recorded even without a view.
        Logger.logError(e);
        if (presenter.view != null) {
            // Throwable.getMessage may be null, so showError can receive null text.
            presenter.view.showError(e.getMessage());
        }
    }
}
