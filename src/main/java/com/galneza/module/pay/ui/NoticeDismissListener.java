/*
 * Dialog button handler tied to a CouponPayFragment; a click dismisses the NoticeDialog handed to
 * onClick and does nothing else to the fragment.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.DialogButtonListener;
import com.galneza.wight.NoticeDialog;

class NoticeDismissListener implements DialogButtonListener {
    final CouponPayFragment owner;

    NoticeDismissListener(CouponPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(NoticeDialog dialog, View view) {
        dialog.dismiss();
    }
}
