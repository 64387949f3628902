/*
 * Makes Retrofit use ExecutorCallAdapter for service methods returning ApiCall, wiring in
 * Retrofit's callback executor.
 */
package com.galneza.remote.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

final class ExecutorCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != ApiCall.class) {
            // Returning null lets Retrofit try its other adapter factories for this return type.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "MyCall must have generic type (e.g., MyCall<ResponseBody>)");
        }
        // The first type argument is the body type: for ApiCall<ServerInfo> it is ServerInfo, and
        // a wildcard like ApiCall<? extends X> yields X.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);

        Executor callbackExecutor = retrofit.callbackExecutor();
        return new ExecutorCallAdapter(responseType,callbackExecutor);
    }
}
