/*
 * Notice button handler for AppUpdateHandler. It closes the dialog and, when confirm is set,
 * reports success to the handler's result callback, which ends the update step. Each caller in
 * this package sets confirm.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.DialogButtonListener;
import com.galneza.wight.NoticeDialog;

class NoticeDismissCallback implements DialogButtonListener {
    final AppUpdateHandler handler;
    final boolean confirm;

    NoticeDismissCallback(AppUpdateHandler handler, boolean confirm) {
        this.handler = handler;
        this.confirm = confirm;
    }

    @Override
    public void onClick(NoticeDialog dialog, View view) {
        dialog.dismiss();
        if (confirm) {
            handler.callback.onResult("success");
        }
    }
}
