/*
 * Receives the init response on the main thread. onNext casts each item to InitDao2 for
 * handleResult, which hides the loading dialog, caches the data, resets the API hosts from the
 * returned domains, and passes an UpdateInfo built from the data to UpdateChecker with an
 * InitUpdateCallback. A null result or an error reports "fail" to the Initializer's listener when
 * one is set. onCompleted only logs.
 */
package com.dordavex.blend.module.init;

import android.content.Context;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.bean.InitDao2;
import com.dordavex.blend.api.bean.UpdateInfo;
import com.dordavex.blend.config.AppConfig;
import com.galneza.utils.Logger;

import rx.Observer;

class InitObserver implements Observer{

    final Context context;

    final Initializer outer;

    InitObserver(Initializer outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void handleResult(InitDao2 data) {
        Logger.logInfo(data);
        outer.hideLoading();
        // A null result is treated like onError: the listener gets "fail".
        if (data != null) {
            AppConfig.cachingInitData(context, data);
            //重新构造URL
            ApiUrls.getInstance().setHosts(data.getDomains());
            //版本更新
            UpdateChecker up = new UpdateChecker(context);
            UpdateInfo info = new UpdateInfo();

            info.setUpdateType(data.getInstallApp());
            info.setUpdateMessage(data.getUpAppData());
            info.setDownloadUrl(data.getAppUrl());
            // A missing notice leaves the notice null, which UpdateChecker treats like an empty
            // message.
            info.setNotice(data.getNotice() == null ? null : data.getNotice().getContent());
            up.handleResponse(context, info, new InitUpdateCallback(this));
        } else if (outer.listener != null) {
            outer.listener.fail("fail");
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("onCompleted");
    }

    @Override
    public void onError(Throwable ex) {
        Logger.logDebug(ex);
        outer.hideLoading();
        if (outer.listener != null) {
            outer.listener.fail("fail");
        }
    }

    @Override
    public void onNext(Object object) {
        handleResult((InitDao2) object);
    }
}
