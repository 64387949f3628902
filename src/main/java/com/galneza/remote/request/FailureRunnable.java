/*
 * Reports a transport failure by switching UrlConfig to its next host, sending IOExceptions to
 * onIoError and anything else to onError, then calling onComplete. An exception from either
 * callback is printed and skips onComplete.
 */
package com.galneza.remote.request;

import java.io.IOException;

import com.galneza.remote.UrlConfig;

class FailureRunnable implements  Runnable {


    final ApiCallback parent;

    final Throwable throwable;

    FailureRunnable(ApiCallback parent, Throwable throwable) {
        this.parent=parent;
        this.throwable=throwable;
    }

    @Override
    public void run() {
        try {
            UrlConfig.getInstance().nextHost();
            if (throwable instanceof IOException) {
                parent.callback.onIoError((IOException) throwable);
            } else {

                parent.callback.onError(throwable);
            }
            parent.callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
