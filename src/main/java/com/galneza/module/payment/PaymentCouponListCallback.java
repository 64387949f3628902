/*
 * Handles the pay-config list requested by PaymentPresenter.startPayWithUrl and shows it through
 * showCodes together with the server message. No filtering is applied, so every returned entry is
 * shown. All other outcomes become a text message, and nothing is shown while the view is null.
 */
package com.galneza.module.payment;

import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

import java.util.List;

class PaymentCouponListCallback extends ResponseCallback<List<PayConfig>> {
    final PaymentPresenter presenter;
    PaymentCouponListCallback(PaymentPresenter presenter, String appKey, String appSignature) {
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
                List<PayConfig> orderInfoList = data.getData();
                // A true result with a null list shows the server message, while an empty list
                // shows the fixed text. For example, size 0 reaches the last inner branch and size
                // 2 reaches showCodes.
                if (orderInfoList == null) {
                    presenter.view.showMessage(data.getMsg());
                } else if (orderInfoList != null && orderInfoList.size() > 0) {
                    presenter.view.showCodes(data.getMsg(), orderInfoList);

                } else {
                    presenter.view.showMessage("加载数据失败");
                }
            } else if (data == null) {
                presenter.view.showMessage("加载数据失败");
            } else {
                presenter.view.showMessage(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is wrapped in a new Exception before printing, so the printed trace
        // carries the original as its cause.
        Logger.printException(new Exception(e));
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }
}
