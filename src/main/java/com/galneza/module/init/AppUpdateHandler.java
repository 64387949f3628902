/*
 * Turns the install type of an init response into dialogs and reports one result when the user is
 * done. handleUpdate stores the result callback first. Type "0" shows the notice, "1" and "2" show
 * the update dialog with "2" marked as forced, and any other type reports success at once. Button
 * listeners in this package read updateDialog and callback from this handler, so handleUpdate must
 * run before either dialog is clicked.
 */
package com.galneza.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.remote.bean.UpdateInfo;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.NoticeDialog;
import com.galneza.wight.UpdateDialog;

public class AppUpdateHandler {
    public UpdateDialog updateDialog;
    public UpdateDialog updateDialog2;

    public Context context;

    ResultCallback callback;

    public AppUpdateHandler(Context context) {
        this.context = context;
    }

    private void showUpdateDialog(String content, String url, boolean force, ChoiceCallback callback) {

        // With no text or no link, the update step is skipped and success goes to the handler's
        // result callback, not to the choice callback passed here.
        if (content.equals("") || url.equals("")) {

            this.callback.onResult("success");
            return;
        }
        // Once built, the dialog is reused, so later calls keep the first call's content, link,
        // force flag and choice callback.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(context,
                    ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"), content, force, new UpdateDialogListener(this, url, callback));
        }

        if (!updateDialog.isShowing()) {
            updateDialog.setCancelable(false);
            updateDialog.show();
        }
    }

    final void showNoticeDialog(String message, boolean confirm) {
        if (TextUtils.isEmpty(message)) {
            callback.onResult("success");
        } else {
            NoticeDialog dialog = new NoticeDialog(this.context, message, new NoticeDismissCallback(this, confirm));
            dialog.show();
        }
    }

    private static final String TYPE_NOTICE = "0";
    private static final String TYPE_OPTIONAL = "1";
    private static final String TYPE_FORCE = "2";

    public void handleUpdate(Context context, UpdateInfo updateInfo, ResultCallback cb) {
        if (cb != null) {
            this.callback = cb;
            // Any exception while reading the fields or showing dialogs is logged and still
            // reported as success, so init is not held up.
            try {
                //公告提示
                if (updateInfo.getInstallApp().equals(TYPE_NOTICE)) {
                    showNoticeDialog(updateInfo.getNotice(), true);
                } else {
                    //更新提示
                    if (updateInfo.getInstallApp().equals(TYPE_FORCE) || updateInfo.getInstallApp().equals(TYPE_OPTIONAL)) {
                        boolean forceUpdate = updateInfo.getInstallApp().equals(TYPE_FORCE) ? true : false;
                        showUpdateDialog(updateInfo.getUpdateContent(), updateInfo.getAppUrl(), forceUpdate, new UpdateConfirmListener(this, updateInfo));
                    } else {
                        callback.onResult("success");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult("success");
            }

        }
    }
}
