/*
 * Chooses, from an UpdateInfo, which prompt to show after init. handleResponse stores the callback
 * and branches on the update type. "0" shows the notice through showMessage, "1" and "2" show the
 * update dialog (forced for "2"), and any other type reports success at once. An exception, such
 * as a null update type, is caught and also reported as success. A null callback means nothing
 * happens.
 */
package com.dordavex.blend.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.dordavex.blend.api.bean.UpdateInfo;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.MessageDialog;
import com.galneza.wight.UpdateDialog;

public class UpdateChecker {
	public Context context;

	/**
	 * 不更新
	 */
	private static final String TYPE_NONE = "0";
	/**
	 * 单次更新
	 */
	private static final String TYPE_SINGLE = "1";
	/**
	 * 强制更新
	 */
	private static final String TYPE_FORCE = "2";
	public UpdateDialog updateDialog;
	public UpdateDialog forceDialog;
    UpdateResultListener callback;

	public UpdateChecker(Context context) {
		this.context = context;
	}

	private void showUpdateDialog(String message, String url, boolean force, ChoiceListener listener){
        // An empty message or url skips the dialog and reports success. A null one throws here,
        // and handleResponse catches that and also reports success.
        if (message.equals("") || url.equals("")) {
            callback.onResult("success");
        } else {
            // The dialog is created once per checker, so its url and listener are fixed by the
            // first call.
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this.context,
                        ResourceUtils.getResourceId(this.context, "Sj_MyDialog", "style"),
                        message,
                        force,
                        new UpdateDialogListener(this, url, listener)
                        );
            }
            if (!updateDialog.isShowing()) {
                updateDialog.setCancelable(false);
                updateDialog.show();
            }
        }
    }
	
	final void showMessage(String message, boolean isForceUpdate){

		// A null or empty notice reports success without a dialog. Otherwise NoticeDialogListener
		// receives isForceUpdate, which is true on the TYPE_NONE path.
		if (TextUtils.isEmpty(message)) {
			callback.onResult("success");
		}else {
			new MessageDialog(context,
					message,
					new NoticeDialogListener(this, isForceUpdate)).show();
		}

	}
	
	public void handleResponse(Context context, UpdateInfo info, UpdateResultListener callback) {
		if (callback != null) {
			this.callback = callback;
			try {
				if (info.getUpdateType().equals(TYPE_NONE)) {
					showMessage(info.getNotice(), true);
				}else if (info.getUpdateType().equals(TYPE_FORCE) || info.getUpdateType().equals(TYPE_SINGLE)) {
					// Type "2" gives force true, and type "1" gives false.
					showUpdateDialog(info.getUpdateMessage(), info.getDownloadUrl(), info.getUpdateType().equals(TYPE_FORCE), new UpdateChoiceListener(this, info));
				}else {
					this.callback.onResult("success");
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.callback.onResult("success");
			}
		}
	
	}
}
