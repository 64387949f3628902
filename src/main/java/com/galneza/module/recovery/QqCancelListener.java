package com.galneza.module.recovery;

import android.content.DialogInterface;

class QqCancelListener implements DialogInterface.OnClickListener {
    final ContactPage page;

    QqCancelListener(ContactPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
