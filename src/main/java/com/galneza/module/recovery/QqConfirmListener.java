package com.galneza.module.recovery;

import android.content.DialogInterface;

/**
 * Handles the confirm button of the QQ dialog shown by ContactPage.
 */
class QqConfirmListener implements DialogInterface.OnClickListener {

    final ContactPage page;

    QqConfirmListener(ContactPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (page.listener != null) {
            // The QQ text has the form "label：number"; only the number is passed on.
            String[] split = page.qq.split("：");
            String finalQq = null;
            // "label：12345" gives "12345". A half-width colon or more than one full-width colon
            // gives null.
            if (split.length == 2) {
                finalQq = split[1];
            }
            page.listener.onQqContact(finalQq);
        }
    }

}
