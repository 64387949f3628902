/*
 * Handles the reply to PayRequestHandler.request. A successful body carrying a PayLink gives the
 * view the link type and pay URL through onPayLink. A missing link or a failed result shows the
 * server message as an error.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayLink;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class CreateOrderCallback extends ResponseCallback<PayLink> {
    final PayRequestHandler presenter;

    CreateOrderCallback(PayRequestHandler presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<PayLink> data) {
        if (presenter.listener != null) {
            // The body must be non-null, because getResult is called without a check.
            boolean success = data.getResult();
            if (success) {
                PayLink link = data.getData();
                if (link != null) {
                    presenter.listener.onPayLink(link.getType(), link.getPayUrl());
                } else {
                    presenter.listener.showError(data.getMsg());
                }

            } else {
                presenter.listener.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged before the listener check, so it is recorded even when no view is
        // attached.
        Logger.logError(e);
        if (presenter.listener != null) {
            presenter.listener.showError(e.getMessage());
        }
    }
}
