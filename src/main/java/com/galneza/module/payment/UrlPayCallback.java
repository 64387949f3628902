/*
 * Handles the reply to AlipayPresenter's unified pay request. A successful body's string payload
 * is URL-decoded and shown through showWarning; failures show the server message, or a fixed
 * load-failure text when no body arrived.
 */
package com.galneza.module.payment;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;

import java.net.URLDecoder;

class UrlPayCallback extends ResponseCallback<String> {
    final AlipayPresenter owner;

    UrlPayCallback(AlipayPresenter p, String key, String token) {
        super(key, token);
        owner = p;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseData<String> data) {
        // The null check comes first so that getResult is never called on a null body.
        boolean success = (data != null) && data.getResult();

        if (success) {
            // Percent-encoding is undone, so "a%3Db" becomes "a=b". The single-argument decode
            // uses the platform default charset, and a null payload would throw.
            final String url = URLDecoder.decode(data.getData());
            owner.listener.showWarning(url);

        } else if (data == null) {
            owner.listener.showError("加载数据失败");
        } else {
            owner.listener.showError(data.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Unlike most callbacks here, there is no listener null check, so AlipayPresenter.listener
        // must be set.
        owner.listener.showError(throwable.getMessage());
    }
}
