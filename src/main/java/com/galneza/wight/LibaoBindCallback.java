/*
 * Handles the reply to the phone-binding request sent from LibaoBindDialog. On a true result it
 * clears AppConfig.forceBindPhone and switches the dialog to its code-copy panel; otherwise it
 * toasts the server message.
 */
package com.galneza.wight;

import com.galneza.config.AppConfig;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;

class LibaoBindCallback extends ResponseCallback<String> {

	final LibaoBindDialog dialog;

	LibaoBindCallback(final LibaoBindDialog dia, final String appKey, final String EncryptToken) {
		super(appKey, EncryptToken);
		this.dialog = dia;
	}

	@Override
	public void onComplete() {
		Logger.logDebug("oniCompleted");
		// Records a page-view event under the phone-binding key once the request finishes.
		PVStatistics.getInstance().push("dialog_phone_binding");
	}

	@Override
	public void onSuccess(BaseData<String> responseModel) {
		Logger.logError("onNext");
		if (responseModel.getResult()) {
			Logger.logError("onNext result true");
			AppConfig.forceBindPhone = false;
			dialog.showLibaoCopy();
		} else {
			Logger.logError("onNext result false");
            dialog.showMessage(responseModel.getMsg());
		}
	}

	@Override
	public void onError(Throwable e) {
		Logger.logError("onError");
		Logger.logError(e);
		// Errors also surface only as a toast, so the form stays open for another try.
		dialog.showMessage(e.getMessage());
	}
}
