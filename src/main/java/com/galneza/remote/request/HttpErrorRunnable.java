/*
 * Maps the status of a reply without a body to a ResponseCallback hook: 401 to onAuthError, other
 * 4xx to onClientError, 5xx to onServerError, and anything else to no call. Every code but 302
 * also moves UrlConfig to its next host, so a 404 does both while a 204 only switches host.
 */
package com.galneza.remote.request;

import com.galneza.remote.UrlConfig;

import retrofit2.Response;

class HttpErrorRunnable implements  Runnable {


    final ApiCallback parent;

    final Response response;

    HttpErrorRunnable(ApiCallback parent, Response response) {
        this.parent=parent;
        this.response=response;
    }

    @Override
    public void run() {

            int code = response.code();
            if (code == 401) {
                parent.callback.onAuthError(response);
            } else if (code >= 400 && code < 500) {
                parent.callback.onClientError(response);
            } else if (code >= 500 && code < 600) {
                parent.callback.onServerError(response);
            }
            if(code!=302){
                UrlConfig.getInstance().nextHost();
            }

    }

}
