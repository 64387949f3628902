/*
 * Hands a server result straight to onSuccess, without SuccessRunnable's null-data check or
 * exception handling; used when the reply's flag is false.
 */
package com.galneza.remote.request;

import com.galneza.remote.model.BaseData;

class ResultRunnable implements  Runnable{


    final ApiCallback parent;

    final BaseData result;

    ResultRunnable(ApiCallback parent,BaseData result){
        this.parent=parent;
        this.result=result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        parent.callback.onSuccess(result);
    }
}
