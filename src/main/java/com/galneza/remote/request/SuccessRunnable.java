/*
 * Delivers a decoded 2xx result: onSuccess when data is present, otherwise onError. Gson turning a
 * reply of "null" into null data also lands in onError, as does any exception thrown by onSuccess.
 */
package com.galneza.remote.request;

import android.util.Log;

import com.galneza.remote.model.BaseData;

class SuccessRunnable implements Runnable {


    final  ApiCallback parent;
    final  int code ;
    final BaseData result;

    SuccessRunnable(ApiCallback parent, int code, BaseData result) {
        this.parent=parent;
        this.code=code;
        this.result=result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {

        try {
            Log.i("dd", "MyCallAdapter code is " + code );
            if (result.getData()!=null) {
                parent.callback.onSuccess(result);
            } else {
                parent.callback.onError(new Exception("can not get data"));
            }
        } catch (Exception e) {

            parent.callback.onError(e);
        }
    }
}
