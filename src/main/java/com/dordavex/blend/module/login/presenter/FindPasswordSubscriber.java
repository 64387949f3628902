/*
 * Subscriber for the phone-based recovery request made by FindPasswordPresenter.findPassword. A
 * successful ApiResponse passes the server's message to showMessageAndExit, and a failed one
 * passes it to showMessage. A stream error is logged and its message shown. The response data is
 * never read.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class FindPasswordSubscriber extends Subscriber {
    final FindPasswordPresenter presenter;

    FindPasswordSubscriber(FindPasswordPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void handleResult(ApiResponse<RegDao> response) {
        if(response.isSuccess()){
            presenter.view.showMessageAndExit(response.getMessage());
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
