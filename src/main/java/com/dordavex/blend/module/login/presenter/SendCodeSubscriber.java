package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.SecurityQuestionDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
    final RegisterPresenter presenter;
    final String phone;

    SendCodeSubscriber(RegisterPresenter presenter1,String phone) {
        super();
        presenter= presenter1;
        this.phone = phone;
    }

    public void handleResult(ApiResponse<SecurityQuestionDao> aapiresponse) {
        if(aapiresponse.isSuccess()){
            if(aapiresponse.getData() == null || aapiresponse.getData().getQuestions() == null
                    || aapiresponse.getData().getQuestions().size() <= 0){
                presenter.view.showMessage(aapiresponse.getMessage());
            }else{
                presenter.view.showAccounts(phone,aapiresponse.getData().getQuestions());
            }
        }else
            presenter.view.showMessage(aapiresponse.getMessage());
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
