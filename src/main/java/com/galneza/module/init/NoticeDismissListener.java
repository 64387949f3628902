/*
 * Notice button handler for NoticeDialogHelper. It closes the helper's most recently stored
 * dialog, not the dialog passed to onClick.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.wight.DialogButtonListener;
import com.galneza.wight.NoticeDialog;

class NoticeDismissListener implements DialogButtonListener {
    final NoticeDialogHelper helper;

    NoticeDismissListener(NoticeDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(NoticeDialog dialog, View view) {
        helper.dialog.dismiss();
    }
}
