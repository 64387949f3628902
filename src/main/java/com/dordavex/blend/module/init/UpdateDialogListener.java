package com.dordavex.blend.module.init;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galneza.utils.Logger;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;
    final String url;
    final ChoiceListener listener;

    UpdateDialogListener(UpdateChecker checker, String url, ChoiceListener listener) {
        this.checker = checker;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // 打开下载地址
            try {
                checker.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Logger.printException(e);
            }
            listener.onChoice(false);
        } else {
            checker.updateDialog.dismiss();
            listener.onChoice(true);
        }
    }
}
