package com.dordavex.blend.core;

import android.app.Dialog;

class DismissRunnable implements Runnable {
    final Dialog dialog;

    DismissRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
