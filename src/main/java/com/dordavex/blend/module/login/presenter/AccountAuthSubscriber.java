/*
 * RxJava subscriber for the account login request made by AccountLoginPresenter.loginWithAccount.
 * Each ApiResponse is logged and sent to the presenter's view: to onBindSuccess when it reports
 * success, otherwise to showMessage with its message. A stream error shows the throwable's
 * message.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class AccountAuthSubscriber extends Subscriber {
    final AccountLoginPresenter presenter;

    AccountAuthSubscriber(AccountLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void handleResult(ApiResponse<LoginDao> response) {
        Logger.logInfo(response);
        if (response.isSuccess())
            presenter.view.onBindSuccess(response);
        else
            presenter.view.showMessage(response.getMessage());
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ApiResponse) obj);
    }
}
