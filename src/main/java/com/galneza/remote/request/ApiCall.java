/*
 * Handle for one request that can be enqueued with a callback, cancelled or cloned.
 */
package com.galneza.remote.request;

public interface ApiCall<T>{

    void cancel();

    <R> void enqueue(ResponseCallback<R> callback);

    ApiCall<T> cloneCall() ;

}
