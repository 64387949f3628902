package com.dordavex.blend.module.payment.presenter;

import com.dordavex.blend.api.bean.PayChannelDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import java.util.List;

import rx.Subscriber;

class PayConfigSubscriber extends Subscriber<ApiResponse<List<PayChannelDao>>> {
    final PayConfigPresenterImpl presenter;

    PayConfigSubscriber(PayConfigPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
        presenter.view.showError("获取支付方式失败");
    }

    @Override
    public void onNext(ApiResponse<List<PayChannelDao>> response) {
        if (response.isSuccess() && response.getData() != null) {
            presenter.view.showChannels(response.getMessage(), response.getData());
        } else {
            presenter.view.showError(response.getMessage());
        }
    }
}
