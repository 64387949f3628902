/*
 * Receives the raw HTTP response for the float page archive that FloatManager.downloadFloatHtmls
 * requests and, when the status is successful, hands the body and its source URL to
 * FloatManager.saveFloatFile.
 */
package com.galneza.module.point;

import com.galneza.utils.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FloatDownloadCallback implements Callback<ResponseBody> {
    final FloatManager manager;
    final String url;

    FloatDownloadCallback(FloatManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response != null && response.isSuccessful()) {
            Logger.logDebug("fileSize=" + response.body().contentLength() + "-------------------------------------->");
            // The local path is passed as null, so FloatFileSaver takes its downloaded-body branch
            // instead of the asset branch.
            manager.saveFloatFile(url, response.body(), null); // 存逻辑
        }
    }
}
