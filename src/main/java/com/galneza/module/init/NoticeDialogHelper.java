/*
 * Shows a notice dialog only when the content is non-empty. Each call builds a new dialog and
 * stores it in the dialog field, and NoticeDismissListener closes the stored one.
 */
package com.galneza.module.init;

import android.content.Context;

import com.galneza.wight.NoticeDialog;

class NoticeDialogHelper {
    public NoticeDialog dialog;
    private Context context;

    public NoticeDialogHelper(Context context) {
        this.context = context;
    }

    public void showNotice(String title, String content) {
        if (content != null && !content.equals("")) {
            this.dialog = new NoticeDialog(this.context, content, new NoticeDismissListener(this));
            this.dialog.show();
        }
    }
}
