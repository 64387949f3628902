/*
 * Subscriber for the verification-code request from RegisterPresenter.sendCode. A successful
 * ApiResponse passes the order id and order number from its data to the view's onCodeSent, and a
 * failed one shows the server's message. Stream errors are logged and their message shown.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.PhoneCodeDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
    final RegisterPresenter presenter;

    SendCodeSubscriber(RegisterPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void handleResult(ApiResponse<PhoneCodeDao> response) {
        if(response.isSuccess()){
            presenter.view.onCodeSent(response.getData().getOrderId(),response.getData().getOrderNo());
        }else
            presenter.view.showMessage(response.getMessage());
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError(throwable);
        presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ApiResponse) obj);
    }
}
