/*
 * Passes IdentifyDialog outcomes on to a pending ValidatedAction. On success the dialog is
 * dismissed and then the action runs. On close the action runs only when AppConfig.shouldForce is
 * false, so under forced validation closing cancels it. The dialog is dismissed in both paths.
 */
package com.dordavex.blend.module;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.wight.ConfirmListener2;
import com.dordavex.blend.wight.IdentifyDialog;

class PayCallbackAdapter implements ConfirmListener2 {
    final ValidatedAction callback;
    final PayBaseFragment fragment;

    PayCallbackAdapter(PayBaseFragment fragmentInstance, ValidatedAction callback) {
        this.fragment = fragmentInstance;
        this.callback = callback;
    }

    @Override
    public void onClose(IdentifyDialog dialog) {
        if (!AppConfig.shouldForce) {
            this.callback.execute();
        }
        dialog.dismiss();
    }

    @Override
    public void onSuccess(IdentifyDialog dialog) {
        dialog.dismiss();
        this.callback.execute();
    }
}
