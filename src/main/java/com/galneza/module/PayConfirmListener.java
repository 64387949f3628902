package com.galneza.module;

import com.galneza.wight.RealNameDialog;
import com.galneza.wight.RealNameListener;

class PayConfirmListener implements RealNameListener {
    final PayBaseFragment fragment;
    final PayAction callback;

    PayConfirmListener(PayBaseFragment f, PayAction cb) {
        this.fragment = f;
        this.callback = cb;
    }

    @Override
    public void onVerified(RealNameDialog dialog) {
        dialog.dismiss();
        callback.execute();
    }

    @Override
    public void onCancelled(RealNameDialog dialog) {
        dialog.dismiss();
    }
}
