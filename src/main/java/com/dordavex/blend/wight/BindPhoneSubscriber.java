/*
 * Reports the phone-binding result for IdentifyDialog. On success it clears AppConfig.bund_mobile
 * and calls the dialog listener's onSuccess. A failed response or an error shows its message in
 * the dialog's status text.
 */
package com.dordavex.blend.wight;

import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.EventTracker;
import com.galneza.utils.Logger;

import rx.Subscriber;

class BindPhoneSubscriber extends Subscriber {
    final IdentifyDialog dialog;

    BindPhoneSubscriber(IdentifyDialog obj) {
        super();
        dialog = obj;
    }

    public void handleResponse(ApiResponse<String> stringApiResponse) {
        Logger.logDebug(stringApiResponse.toString());
        if (stringApiResponse.isSuccess()) {
            AppConfig.bund_mobile = false;
            dialog.listener.onSuccess(dialog);
        } else {
            dialog.toastText.setText(stringApiResponse.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("oniCompleted");

        // Rx calls onCompleted only after a normal finish, so this event also counts failed
        // responses but never errors.
        EventTracker.getInstance().track("dialog_phone_binding");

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
