/*
 * Reports the SMS code request's outcome in IdentifyDialog's status text. Any response shows the
 * server's message whether or not it succeeded, and an error shows the exception message.
 */
package com.dordavex.blend.wight;

import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
final IdentifyDialog dialog;

SendCodeSubscriber(IdentifyDialog obj) {
        super();
        dialog = obj;
        }

public void handleResponse(ApiResponse<String> stringApiResponse) {
        Logger.logInfo(stringApiResponse.toString());
        if (stringApiResponse.isSuccess()) {
        dialog.toastText.setText(stringApiResponse.getMessage());
        }else{
        dialog.toastText.setText(stringApiResponse.getMessage());
        }
        }

@Override
public void onCompleted() {
        // Nothing is shown here, because onNext has already displayed the response.
        Logger.logDebug("onCompleted");
        }

@Override
public void onError(Throwable e) {
        Logger.logError(e);
        dialog.toastText.setText(e.getMessage());
        }

@Override
public void onNext(Object t) {
        handleResponse((ApiResponse<String>) t);
        }
}
