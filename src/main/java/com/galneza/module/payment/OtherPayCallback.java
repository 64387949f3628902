/*
 * Receives the reply to OtherPayPresenter's unified pay request and passes the server message, or
 * the thrown error's text, to the presenter's listener. Nothing is shown when the listener is
 * null.
 */
package com.galneza.module.payment;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class OtherPayCallback extends ResponseCallback<String> {
    final OtherPayPresenter presenter;

    OtherPayCallback(OtherPayPresenter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<String> response) {
        if (presenter.listener != null) {
            // The result flag only picks the listener method; the response must be non-null
            // because it is dereferenced directly.
            if (response.getResult()) {
                presenter.listener.showError(response.getMsg());
            } else {
                presenter.listener.showMessage(response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.listener != null) {
            // The error text comes from Throwable.getMessage and may be null.
            presenter.listener.showMessage(e.getMessage());
        }
    }
}
