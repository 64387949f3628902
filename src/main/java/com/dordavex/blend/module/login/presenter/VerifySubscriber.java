/*
 * Receives the cid login response from LoginPresenterImpl.loginWithCid. A successful
 * ApiResponse<CidLoginDao> goes to the view's onLoginSuccess; otherwise the response or error
 * message is shown.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

//登陆请求的subscriber
class VerifySubscriber extends Subscriber {
    final LoginPresenterImpl presenter;

    VerifySubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void handleVerifyResult(ApiResponse<CidLoginDao> response) {
        Logger.logInfo(response);
        if (response.isSuccess()) {
            this.presenter.view.onLoginSuccess(response);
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
        // The new Exception adds a stack trace from this callback around the original throwable
        // before it is logged.
        Exception exception = new Exception(throwable);
        Logger.logInfo(exception);
        this.presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast; an item of another type throws ClassCastException.
        handleVerifyResult((ApiResponse<CidLoginDao>) result);
    }
}
