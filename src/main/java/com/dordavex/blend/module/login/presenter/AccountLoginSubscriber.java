/*
 * Receives the result of the account login request sent by LoginPresenterImpl.loginWithAccount. A
 * successful ApiResponse goes to the presenter view's onBindSuccess. A failed response or a stream
 * error is logged and its message is shown.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class AccountLoginSubscriber extends Subscriber {
    final LoginPresenterImpl presenter;

    AccountLoginSubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public void handleLoginResult(ApiResponse<LoginDao> response) {
        Logger.logInfo(response);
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

        // Wrapping in a new Exception adds a stack trace from this callback to the logged cause.
        Exception exception = new Exception(throwable);
        Logger.logInfo(exception);
        this.presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast from the raw Subscriber type; an item of any other type throws
        // ClassCastException.
        handleLoginResult((ApiResponse<LoginDao>) result);
    }
}
