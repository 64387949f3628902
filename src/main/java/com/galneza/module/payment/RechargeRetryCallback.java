/*
 * Reports the reply to the unified payment that PaymentPresenter.onPayCancel sends, handling it in
 * the same way as RechargeCallback. The server message goes to showError on a true result and to
 * showWarning on a false one. Transport errors are logged and their message is shown.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.BillCallback;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class RechargeRetryCallback extends ResponseCallback<BillCallback> {
    final PaymentPresenter presenter;
    RechargeRetryCallback(PaymentPresenter presenter, String appKey, String appSignature) {
        super(appKey, appSignature);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logDebug("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<BillCallback> data) {
        // Nothing is shown once the presenter's view is null.
        if (presenter.view != null) {
            if (data.getResult()) {
                presenter.view.showError(data.getMsg());
            } else {
                presenter.view.showWarning(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged before the view check, so it is recorded even when no view is
        // attached.
        Logger.logError(e);
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }
}
