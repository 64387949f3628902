/*
 * Handles the response to the unified payment request that PaymentPresenter.onPaySuccess enqueues,
 * and routes the outcome to the presenter's view. A true result with a payload is shown as a
 * record, and every other outcome becomes a message.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayOrder;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;

class BalanceCallback extends ResponseCallback<PayOrder> {
    final PaymentPresenter presenter;
    BalanceCallback(PaymentPresenter presenter, String appKey, String appSignature) {
        super(appKey, appSignature);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseData<PayOrder> data) {
        // Nothing is shown once the presenter's view is null, so a response that arrives after the
        // view is gone is dropped.
        if (presenter.view != null) {
            // There are three cases. A true result with data shows the record, and a null envelope
            // shows a fixed text. Any other envelope shows the server message, including a true
            // result whose data is null.
            if (data != null && data.getResult() && data.getData() != null) {
                presenter.view.showRecord(data.getData());
            } else if (data == null) {
                presenter.view.showMessage("加载数据失败");
            } else {
                presenter.view.showMessage(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            // Throwable.getMessage may return null, and that value is passed on unchanged.
            presenter.view.showMessage(e.getMessage());
        }
    }

}
