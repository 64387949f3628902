/*
 * Handles the reply to PayTypeRouter's requestBankPay. On success it passes the bill data to
 * showBalance; otherwise it shows the server message, or a fixed load-failure text when no body
 * arrived.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayBillUrl;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;

class ThirdPartyPayCallback extends ResponseCallback<PayBillUrl> {
    final PayTypeRouter presenter;

    ThirdPartyPayCallback(PayTypeRouter presenter, String key, String token) {
        super(key, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseData<PayBillUrl> data) {
        if (presenter.listener != null) {
            // The null check comes first so that getResult is never called on a null body.
            boolean success = (data != null && data.getResult());
            if (success) {
                presenter.listener.showBalance(data.getData());
            } else if (data == null){
                presenter.listener.showMessage("加载数据失败");
            } else {
                presenter.listener.showMessage(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        if (presenter.listener != null) {
            // Transport errors show the throwable's message, which may be null.
            presenter.listener.showMessage(e.getMessage());
        }
    }
}
