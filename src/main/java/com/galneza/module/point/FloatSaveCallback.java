package com.galneza.module.point;

import com.galneza.utils.Logger;

import rx.Subscriber;

/**
 * 用户中心网页包保存结果
 */
class FloatSaveCallback extends Subscriber<String> {
    final FloatManager manager;

    FloatSaveCallback(FloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(String result) {
        Logger.logDebug("float html " + result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.printException(new Exception(e));
    }
}
