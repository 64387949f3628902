package com.dordavex.blend.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.wight.ExitDialog;
import com.galneza.utils.Logger;

class ExitDialogListener implements com.dordavex.blend.wight.ExitListener {
    final Activity activity;
    final ExitListener listener;

    ExitDialogListener(Activity activity, ExitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onExit(ExitDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.ExitSuccess("exit");
        }
    }

    @Override
    public void onCancel(ExitDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.fail("fail");
        }
    }

    @Override
    public void onAdClick(ExitDialog dialog, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.printException(e);
        }
    }
}
