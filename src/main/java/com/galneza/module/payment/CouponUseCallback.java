/*
 * Reports the result of the unified payment request from CouponPresenter.startOrderPay on the
 * presenter's view. When a payload is present its own message is shown; otherwise the envelope
 * message is shown as an error. Transport failures are logged and shown as errors.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.ProductOrderData;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class CouponUseCallback extends ResponseCallback<ProductOrderData> {
    final CouponPresenter presenter;
    CouponUseCallback(CouponPresenter presenter, String appKey, String appSignature) {
        super(appKey, appSignature);
        this.presenter = presenter;
    }
    @Override
    public void onComplete() {

        Logger.logDebug("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<ProductOrderData> data) {
        if (presenter.view != null) {
            // Only the presence of a payload decides the branch, and the result flag is not read.
            if (data.getData() != null) {
                presenter.view.showMessage(data.getData().getMessage());
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
