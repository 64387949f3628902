/*
 * Retrofit call adapter that wraps each raw Call into a RetrofitApiCall bound to the callback
 * executor, so service methods declared to return ApiCall get one.
 */
package com.galneza.remote.request;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class ExecutorCallAdapter implements CallAdapter {


    private final Type responseType;

    private final Executor callbackExecutor;

    ExecutorCallAdapter(Type responseType,Executor callbackExecutor) {
        this.responseType = responseType;
        this.callbackExecutor= callbackExecutor;
    }
    public <R> ApiCall<R> createCall(Call<R> call) {
        return new RetrofitApiCall<>(call,callbackExecutor);
    }


    @Override
    public Object adapt(Call call) {
        return createCall(call);
    }

    @Override
    public Type responseType() {
        // The body type the converter must produce, taken from ApiCall's type argument by the
        // factory.
        return responseType;
    }
}
