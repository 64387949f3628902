/*
 * Handles the response to the SDK init request. A response with data is cached in AppConfig, and
 * its domains replace UrlConfig's hosts. Its install type, update text, link and notice then go to
 * AppUpdateHandler, whose result reaches the init listener through InitResultCallback. Error code
 * 10001, I/O errors and server errors show Initializer's retry dialog, other errors report "fail",
 * and client errors only show a toast.
 */
package com.galneza.module.init;

import android.content.Context;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.UrlConfig;
import com.dordavex.blend.api.bean.InitDao2;
import com.galneza.remote.bean.UpdateInfo;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

import java.io.IOException;

import retrofit2.Response;

class InitCallback extends ResponseCallback<InitDao2> {
    final Context context;
    final Initializer initializer;

    InitCallback(Initializer initializer, String sign, String did, Context context) {
        // Initializer passes its app key as sign and null as did.
        super(sign, did);
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void onComplete() {
        initializer.dismissLoading();
        Logger.logInfo("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<InitDao2> data) {
        Logger.logDebug(data);
        initializer.dismissLoading();
        // Code 10001 carries a message for the user and offers a retry instead of going on.
        if (data.getErrorCode() == 10001) {
            initializer.showErrorDialog(data.getMsg());
        } else {
            InitDao2 initDao = data.getData();
            // A response without data counts as a failed init.
            if (initDao != null) {
                Logger.logDebug(data.getResult());
                AppConfig.cachingInitData(this.context, initDao);
                UrlConfig.getInstance().updateHosts(initDao.getDomains());
                AppUpdateHandler handler = new AppUpdateHandler(context);
                UpdateInfo update = new UpdateInfo();
                update.setInstallApp(initDao.getInstallApp());
                update.setUpdateContent(initDao.getUpAppData());
                update.setAppUrl(initDao.getAppUrl());
                update.setNotice(initDao.getNotice().getContent());
                handler.handleUpdate(context, update, new InitResultCallback(this));
            } else {
                if (initializer.initListener != null) {
                    initializer.initListener.fail("fail");
                }
            }
        }

    }

    @Override
    public void onIoError(IOException e) {
        super.onIoError(e);
        initializer.showErrorDialog(e.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo(e);
        if (initializer.initListener != null) {
            initializer.initListener.fail("fail");
        }
    }

    @Override
    public void onClientError(Response<?> response) {
        int code = response.code();
        // Shows only a toast with the HTTP status, for example 404; the init listener is not told.
        Toast.makeText(context, "请检查网络:" + code, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError(Response<?> response) {
        super.onServerError(response);
        int code = response.code();
        // The dialog text joins the prefix and the status, e.g. code 500 gives "服务器异常:500".
        initializer.showErrorDialog("服务器异常:" + code);
    }
}
