/*
 * Handles the real-name verification result for IdentifyDialog. On success it clears
 * AppConfig.isValidate and calls the listener's onSuccess. A failed response or an error opens the
 * retry dialog.
 */
package com.dordavex.blend.wight;

import android.widget.Toast;

import com.dordavex.blend.api.bean.ForceUpdateDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.utils.EventTracker;
import com.galneza.utils.Logger;

import rx.Subscriber;

class RealNameSubscriber extends Subscriber {
final IdentifyDialog dialog;

RealNameSubscriber(IdentifyDialog obj) {
        super();
        dialog = obj;
        }

public void handleResponse(ApiResponse<ForceUpdateDao> response) {
        if (response.isSuccess()) {
        AppConfig.isValidate = false;
        dialog.listener.onSuccess(dialog);
        } else {
        // When the failure's data marks verification as forced, shouldForce is set to true. A
        // toast then tells the user that payment needs real-name verification, before the retry
        // prompt appears.
        if (response.getData() != null && response.getData().isForced()) {
        AppConfig.shouldForce = response.getData().isForced();
        Toast.makeText(dialog.getContext(), "需要实名制才能充值支付", Toast.LENGTH_SHORT)
        .show();
        }
        dialog.showRetryDialog();
        }

        }

@Override
public void onCompleted() {
        Logger.logDebug("oniCompleted");
        // This runs only after a normal finish, so it also counts failed responses but never
        // errors.
        EventTracker.getInstance().track("dialog_name_verified");
        }

@Override
public void onError(Throwable e) {
        Logger.logError(e);
        dialog.showRetryDialog();
        }

@Override
public void onNext(Object t) {
        handleResponse((ApiResponse<ForceUpdateDao>) t);
        }
}
