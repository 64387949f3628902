/*
 * Delivers the outcome of AutoLoginPresenter.submitAccount to that presenter's view. Success goes
 * to onBindSuccess, and a failed response or a stream error is shown as a message. Unlike the
 * account-login subscriber, it logs neither the result nor the error.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class AutoLoginSubscriber extends Subscriber {
    final AutoLoginPresenter presenter;

    AutoLoginSubscriber(AutoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleResult(ApiResponse<LoginDao> response) {
        if (response.isSuccess()) {
            this.presenter.view.onBindSuccess(response);
            return;
        }
        this.presenter.view.showMessage(response.getMessage());
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        this.presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast; an item of another type throws ClassCastException.
        handleResult((ApiResponse<LoginDao>) result);
    }
}
