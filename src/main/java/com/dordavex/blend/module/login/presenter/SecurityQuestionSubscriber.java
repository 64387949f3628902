/*
 * Subscriber for the security-question lookup from FindPasswordPresenter.findSecurityQuestion. It
 * remembers the account that was queried so the view's showQuestions receives it together with the
 * returned questions. A response counts as usable only when it reports success and carries a
 * non-empty question list. Every other outcome, stream errors included, ends in showMessage.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.SecurityQuestionDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class SecurityQuestionSubscriber extends Subscriber {
    final FindPasswordPresenter presenter;
    final String account;

    SecurityQuestionSubscriber(FindPasswordPresenter presenter,String account) {
        super();
        this.presenter = presenter;
        this.account = account;
    }

    public void handleResult(ApiResponse<SecurityQuestionDao> response) {
        if(response.isSuccess()){
            // A successful response with null data, a null list or an empty list is handled like a
            // failure; for example, success with zero questions shows the server's message instead
            // of calling showQuestions.
            if(response.getData() == null || response.getData().getQuestions() == null
                    || response.getData().getQuestions().size() <= 0){
                presenter.view.showMessage(response.getMessage());
            }else{
                presenter.view.showQuestions(account,response.getData().getQuestions());
            }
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
