package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class PhoneLoginSubscriber extends Subscriber {
    final PhoneLoginPresenter presenter;
    final String phone;
    final String code;

    PhoneLoginSubscriber(PhoneLoginPresenter presenter1, String s, String s1) {
        super();
        presenter= presenter1;
        phone = s;
        code = s1;
    }

    public void handleResult(ApiResponse<RegDao> apiResponse) {
        Logger.logDebug(apiResponse);
        if (apiResponse.isSuccess())
            presenter.view.onRegisterSuccess(phone,code);
        else
            presenter.view.showMessage(apiResponse.getMessage());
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
