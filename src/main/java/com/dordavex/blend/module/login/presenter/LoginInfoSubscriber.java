/*
 * Subscriber for the visitor login in AccountLoginPresenter.login, which chains it into the
 * account login. It keeps the Context and LoginInfo from the first call so that the user name and
 * password in a successful response can go straight back through presenter.loginWithAccount, whose
 * own subscriber then reports to the view. A failed response and a stream error both go to
 * showMessage.
 */
package com.dordavex.blend.module.login.presenter;

import android.content.Context;

import com.dordavex.blend.api.bean.OneKeyDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.utils.Logger;

import rx.Subscriber;

class LoginInfoSubscriber extends Subscriber {
    final AccountLoginPresenter presenter;
    final Context context;
    final LoginInfo info;

    LoginInfoSubscriber(AccountLoginPresenter presenter, Context context, LoginInfo loginInfo) {
        super();
        this.presenter = presenter;
        this.context = context;
        info = loginInfo;
    }

    public void handleResult(ApiResponse<OneKeyDao> apiResponse) {
        // The data is read before the success check but is only used on the success path.
        OneKeyDao onekeydao = apiResponse.getData();
        if (apiResponse.isSuccess()) {
            if (onekeydao.getRegcount() == 1) {
                presenter.loginWithAccount(context,info,onekeydao.getUserName(),onekeydao.getPasswd());
            } else {
                presenter.loginWithAccount(context,info,onekeydao.getUserName(),onekeydao.getPasswd());
            }
        }else {
            presenter.view.showMessage(apiResponse.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        Logger.logError("onCompleted");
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
