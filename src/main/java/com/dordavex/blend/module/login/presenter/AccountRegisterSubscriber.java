/*
 * Subscriber for the account registration request started by RegisterPresenter.registerAccount. It
 * keeps the submitted account and password so that, when the ApiResponse reports success, it can
 * pass them to the view's onRegisterSuccess. A failed response or a stream error shows a message
 * instead. The response body is only logged.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class AccountRegisterSubscriber extends Subscriber {
    final RegisterPresenter presenter;
    final String account;
    final String password;

    AccountRegisterSubscriber(RegisterPresenter presenter, String account, String password) {
        super();
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    public void handleResult(ApiResponse<RegDao> apiResponse) {
        Logger.logDebug(apiResponse);
        if (apiResponse.isSuccess())
            presenter.view.onRegisterSuccess(account,password);
        else
            presenter.view.showMessage(apiResponse.getMessage());
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable is wrapped in a new Exception only for logging; the view still gets the
        // original message.
        Logger.logInfo(new Exception(throwable));
        presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ApiResponse) obj);
    }

}
