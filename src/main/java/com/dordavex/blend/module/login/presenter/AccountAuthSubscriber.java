package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class AccountAuthSubscriber extends Subscriber {
    final AccountLoginPresenter presenter;

    AccountAuthSubscriber(AccountLoginPresenter presenter1) {
        super();
        presenter= presenter1;
    }

    public void handleResult(ApiResponse<LoginDao> apiResponse1) {
        Logger.logInfo(apiResponse1);
        if (apiResponse1.isSuccess())
            presenter.view.onBindSuccess(apiResponse1);
        else
            presenter.view.showMessage(apiResponse1.getMessage());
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
