package com.dordavex.blend.component;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class LoadingDialogCallback implements CancelListener2 {
    final LoginAcivity activity;

    LoadingDialogCallback(LoginAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(View view) {
        activity.hideDialog();
    }
}
