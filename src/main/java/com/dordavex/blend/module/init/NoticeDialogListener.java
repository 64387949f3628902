package com.dordavex.blend.module.init;

import android.content.DialogInterface;

class NoticeDialogListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final boolean finish;

    NoticeDialogListener(UpdateChecker checker, boolean finish) {
        this.checker = checker;
        this.finish = finish;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (finish) {
            checker.callback.onResult("success");
        }
    }
}
