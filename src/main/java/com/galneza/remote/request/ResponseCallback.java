/*
 * Base for per-request listeners. Subclasses receive results and errors, and supply the app key,
 * session id and target body type that ApiCallback needs to decrypt and parse the reply.
 */
package com.galneza.remote.request;

import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

public abstract class ResponseCallback<T> {

    private String appKey;
    private String sessionId;
    private Type responseType;

    public ResponseCallback(String appKey, String sessionId) {
        this.appKey = appKey;
        this.sessionId = sessionId;
        Type resultType;
        // The body type comes from the direct superclass's type argument, so the subclass must
        // bind T concretely; an anonymous ResponseCallback<User> yields User, while a raw subclass
        // fails the cast.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType)genType).getActualTypeArguments();
        resultType = params[0];
        this.responseType=resultType;
    }



    public abstract void onSuccess(BaseData<T> data);

    public void onIoError(IOException e) { }

    public abstract void onError(Throwable t);

    public abstract void onComplete();
    public void onClientError(Response<?> response) { }

    public String getAppKey() {
        return appKey;
    }

    public void onServerError(Response<?> response) { }

    public String getSessionId() {
        return sessionId;
    }

    public void onAuthError(Response<?> response) {
        Logger.logInfo("身份认证异常");
    }

    public Type getResponseType() {
        return responseType;
    }
}
