/*
 * Delivers an error posted by RetrofitApiCall.notifyFailure by calling the callback's onError with
 * the stored throwable. Any exception the callback itself throws is printed instead of reaching
 * the executor.
 */
package com.galneza.remote.request;

class ErrorRunnable implements  Runnable{

    final RetrofitApiCall parent;
    final ResponseCallback callback;
    final Throwable throwable;

    ErrorRunnable(RetrofitApiCall parent,ResponseCallback callback,Throwable throwable){
        this.parent=parent;
        this.callback=callback;
        this.throwable=throwable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            callback.onError(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
