/*
 * Close handler that dismisses the loadingDialog of its CouponPayFragment owner when the dialog's
 * close view is clicked.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class CloseClickListener implements ViewClickListener {
    final CouponPayFragment owner;

    CloseClickListener(CouponPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.loadingDialog.dismiss();
    }
}
