package com.dordavex.blend.module.payment.ui;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class PayWebDialogListener implements CancelListener2 {
    final PayWebFragment fragment;

    PayWebDialogListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(View view) {
        fragment.dismissLoadingDialog();
    }
}
