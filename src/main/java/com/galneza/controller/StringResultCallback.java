/*
 * ResponseCallback for string responses that only logs: success results at debug level, errors by
 * their message, and completion does nothing.
 */
package com.galneza.controller;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

final class StringResultCallback extends ResponseCallback<String> {

    /**
     * appKey and sessionId are passed unchanged to ResponseCallback.
     */
    StringResultCallback(String appKey, String sessionId) {
        super(appKey, sessionId);
    }

    @Override
    public void onSuccess(BaseData<String> result) {
        Logger.logDebug(result);
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError(throwable.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
