package com.dordavex.blend.module.payment.ui;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class PayChannelDialogListener implements CancelListener2 {
    final PayChannelFragment fragment;

    PayChannelDialogListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(View view) {
        fragment.dismissLoadingDialog();
    }
}
