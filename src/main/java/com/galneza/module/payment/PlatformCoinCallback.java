/*
 * Shows the virtual-money reply to PaymentPresenter.onPayError on the presenter's view. A true
 * result passes its payload to showUser. Other results show the server message, or a fixed text
 * for a null envelope. Any transport error shows a fixed text instead of the exception message.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayMoneyInfo;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;

class PlatformCoinCallback extends ResponseCallback<PayMoneyInfo> {
    final PaymentPresenter presenter;
    PlatformCoinCallback(PaymentPresenter presenter, String appKey, String appSignature) {
        super(appKey, appSignature);
        this.presenter = presenter;
    }
    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseData<PayMoneyInfo> data) {
        if (presenter.view != null) {
            if (data != null && data.getResult()) {
                // Only the result flag is checked, so a null payload is still passed to showUser.
                presenter.view.showUser(data.getData());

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
            presenter.view.showMessage("获取平台币失败");
        }
    }
}
