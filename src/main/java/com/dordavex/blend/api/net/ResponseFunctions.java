package com.dordavex.blend.api.net;

import com.dordavex.blend.api.http.response.ApiResponse;

import rx.Observable;
import rx.functions.Func1;

public class ResponseFunctions {

    /**
     * 成功时取出 Data，否则以服务器的提示结束
     */
    public static <T> Func1<ApiResponse<T>, Observable<T>> unwrapResult() {
        return new Func1<ApiResponse<T>, Observable<T>>() {
            @Override
            public Observable<T> call(ApiResponse<T> response) {
                if (response != null && response.isSuccess()) {
                    return Observable.just(response.getData());
                }
                return Observable.error(new Exception(response == null ? "empty response" : response.getMessage()));
            }
        };
    }
}
