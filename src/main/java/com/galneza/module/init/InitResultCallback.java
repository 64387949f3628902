/*
 * Passes AppUpdateHandler's final result to the app. When an init listener is set, it first
 * notifies LocalTestHelper and then calls the listener's Success with the result.
 */
package com.galneza.module.init;

import com.galneza.utils.LocalTestHelper;

class InitResultCallback implements ResultCallback {
    final InitCallback callback;

    InitResultCallback(InitCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResult(String result) {
        if (callback.initializer.initListener != null) {
            LocalTestHelper.getInstance().onInitSuccess();
            callback.initializer.initListener.Success(result);
        }
    }
}
