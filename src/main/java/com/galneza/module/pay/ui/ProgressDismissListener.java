/*
 * Close handler for OrderFragment's loading dialog; it dismisses progressDialog directly, and that
 * field is set once showProgress has built the dialog.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class ProgressDismissListener implements ViewClickListener {
    final OrderFragment owner;

    ProgressDismissListener(OrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.progressDialog.dismiss();
    }
}
