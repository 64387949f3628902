/*
 * Handles the reply to WebPayPresenter's payVoucher call. On success the string payload, not the
 * server message, goes to showMessage. Failures, a missing body and thrown errors all go to
 * showError.
 */
package com.galneza.module.payment;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class WebPayCallback extends ResponseCallback<String> {
    final WebPayPresenter presenter;

    WebPayCallback(WebPayPresenter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<String> data) {
        if (presenter.listener != null) {
            // The null check comes first so that getResult is never called on a null body.
            boolean success = (data != null && data.getResult());
            if (success) {
                // The payload string itself is what the view shows on success.
                presenter.listener.showMessage(data.getData());
            } else if (data == null) {
                presenter.listener.showError("加载数据失败");
            } else {
                presenter.listener.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.listener != null) {
            // Throwable.getMessage may be null, so showError can receive null text.
            presenter.listener.showError(e.getMessage());
        }
    }
}
