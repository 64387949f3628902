/*
 * Button handler for the coupon rule NoticeDialog. Pressing its button only dismisses that dialog
 * and does nothing else.
 */
package com.galneza.module.pay.ui;

import android.view.View;

import com.galneza.wight.DialogButtonListener;
import com.galneza.wight.NoticeDialog;

class CouponRuleButtonListener implements DialogButtonListener {

    final CouponDialogFragment owner;

    CouponRuleButtonListener(CouponDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(NoticeDialog dialog, View v) {
        dialog.dismiss();
    }

}
