package com.dordavex.blend.core;

import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Observer;

class ExtDataObserver implements Observer<ApiResponse<String>> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
    }

    @Override
    public void onNext(ApiResponse<String> response) {
        Logger.logInfo("setExtData " + response);
    }
}
