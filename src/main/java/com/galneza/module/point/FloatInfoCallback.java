/*
 * Handles the float configuration response that FloatManager.requestFloatInfo asks for. A non-null
 * FloatConfig goes to FloatManager.startFloatService, which either starts and binds the float
 * service or only updates the current float, depending on the config; failures are only logged.
 */
package com.galneza.module.point;

import com.galneza.remote.bean.FloatConfig;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class FloatInfoCallback extends ResponseCallback<FloatConfig> {
    final FloatManager manager;

    FloatInfoCallback(FloatManager manager, String token, String key) {
        super(token, key);
        this.manager=manager;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(BaseData<FloatConfig> baseData) {
        Logger.logInfo(baseData);
        if (baseData.getData() != null) {
            FloatConfig floatConfig = baseData.getData();
            if (floatConfig != null) {
                manager.startFloatService(manager.context, floatConfig); // 显示
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e);
    }
}
