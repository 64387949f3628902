/*
 * Button handler for the update dialog. Update tries to open the download link, logs any failure
 * and reports false. Cancel closes the dialog and reports true. The choice callback then decides
 * whether the dialog stays open and whether the notice follows.
 */
package com.galneza.module.init;

import android.view.View;

import com.galneza.utils.ViewUtils;
import com.galneza.wight.UpdateButtonListener;

class UpdateDialogListener implements UpdateButtonListener {

    final AppUpdateHandler handler;
    final String url;
    final ChoiceCallback callback;

    UpdateDialogListener(AppUpdateHandler handler, String url, ChoiceCallback cbk) {
        this.handler = handler;
        this.url = url;
        this.callback = cbk;
    }

    @Override
    public void onUpdateClick(View v) {
        try {
            ViewUtils.openUrl(handler.context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onChoice(false);
    }

    @Override
    public void onCancelClick(View v) {
        handler.updateDialog.dismiss();
        callback.onChoice(true);
    }
}
