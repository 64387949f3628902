/*
 * Subscriber for the cid login request from AccountLoginPresenter.loginWithCid. Each ApiResponse
 * is logged, then passed whole to the view's onLoginSuccess on success, or its message is shown
 * otherwise. A stream error is logged wrapped in a new Exception, and its original message is
 * shown.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {
    final AccountLoginPresenter presenter;

    UserInfoSubscriber(AccountLoginPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void handleResult(ApiResponse<CidLoginDao> response) {
        Logger.logInfo(response);

        if(response.isSuccess())
            presenter.view.onLoginSuccess(response);
        else
            presenter.view.showMessage(response.getMessage());
    }

    @Override
    public void onCompleted() {
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logInfo(new Exception(throwable));
        presenter.view.showMessage(throwable.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        handleResult((ApiResponse) obj);
    }
}
