/*
 * Turns each Retrofit reply into ResponseCallback calls, every one posted as a runnable on the
 * caller's callbackExecutor. A ServerInfo body whose flag is true is decrypted by
 * RetrofitApiCall.decodeResponse, parsed by Gson into the callback's response type and sent
 * through SuccessRunnable. A false flag is sent as a data-less result, and a null body goes to
 * HttpErrorRunnable plus an error. After any non-null response a CompleteRunnable is posted, while
 * transport failures leave onComplete to FailureRunnable.
 */
package com.galneza.remote.request;

import android.text.TextUtils;

import com.galneza.remote.model.BaseData;
import com.galneza.remote.model.ServerInfo;
import com.galneza.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApiCallback implements Callback {

    final RetrofitApiCall caller;

    final ResponseCallback callback;

    ApiCallback(RetrofitApiCall caller, ResponseCallback callback) {

        this.caller=caller;

        this.callback=callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailure(Call call, Throwable t) {
        // With no callback the failure is dropped; otherwise FailureRunnable reports it and also
        // calls onComplete.
        if (callback != null) {
            caller.callbackExecutor.execute(new FailureRunnable(this,t));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Call call, Response response) {
        if (callback != null) {
            if (response!= null) {
                Object o = response.body(); // 无法根据泛型来确定类型，所以先使用object接收

                if (o!= null) {
                    Object data =null ;
                    String value = null ;
                    // Only ServerInfo bodies are handled; their message, flag and code are copied
                    // into the BaseData the callback will get.
                    if ((o instanceof ServerInfo)) {
                        ServerInfo info = (ServerInfo) o;
                        BaseData resultData = new BaseData();
                        resultData.setMsg(info.getMessage());
                        resultData.setResult(info.getFlag());
                        resultData.setErrorCode(info.code);
                        if(info.getFlag()){
                            int code = response.code();
                            // For a true flag only a 2xx status is decoded; any other status posts
                            // nothing but the completion.
                            if (code >= 200 && code < 300) {
                                try{
                                    value = caller.decodeResponse(
                                            info,
                                            (callback.getAppKey()),
                                            callback.getSessionId());
                                    data =  value;


                                }catch(Exception e){
                                    // A decryption failure is only logged, so value stays null and
                                    // the empty check below turns it into an "Unexpected response"
                                    // error.
                                    Logger.logInfo(e);
                                }


                                if(!TextUtils.isEmpty(value)){
                                    // A decrypted value of exactly two quote characters is kept as
                                    // that raw string instead of being parsed by Gson.
                                    if(!"\"\"".equals(data)){
                                        Object entity = caller.gson.fromJson(value, callback.getResponseType());
                                        data = entity;
                                    }
                                    resultData.setData(data);
                                    caller.callbackExecutor.execute(new SuccessRunnable(this,code,resultData));
                                }else{
                                    caller.notifyFailure(new RuntimeException("Unexpected response " + response),callback);
                                }
                            }
                        }else{
                            // A false flag goes straight to onSuccess with msg, result and code
                            // set but no data.
                            caller.callbackExecutor.execute(new ResultRunnable(this,resultData));
                        }
                    } else {
                        caller.notifyFailure(new Exception("cant cast data as entity"),callback);
                    }
                }else {

                    // For a null body both the status-based handler and onError are posted.
                    caller.callbackExecutor.execute(new HttpErrorRunnable(this,response));
                    caller.notifyFailure(new RuntimeException("Unexpected response " + response),callback) ;
                }

                caller.callbackExecutor.execute(new CompleteRunnable(this));
            }
        }
    }

}
