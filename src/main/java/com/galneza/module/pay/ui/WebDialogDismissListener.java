/*
 * Close handler built into PayWebFragment2's loading dialog; a click dismisses the owner's
 * webLoadingDialog.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class WebDialogDismissListener implements ViewClickListener {
    final PayWebFragment2 owner;

    WebDialogDismissListener(PayWebFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.webLoadingDialog.dismiss();
    }
}
