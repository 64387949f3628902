/*
 * Handles the reply to an SMS-code request from LibaoBindDialog. It logs the response and toasts
 * the server message on success, or the exception message on error, without changing any dialog
 * state.
 */
package com.galneza.wight;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class LibaoCodeCallback extends ResponseCallback<String> {

	final LibaoBindDialog dialog;

	LibaoCodeCallback(final LibaoBindDialog dia, final String appKey, final String EncryptToken) {
		super(appKey, EncryptToken);
		this.dialog = dia;
	}

	@Override
	public void onComplete() {
		Logger.logDebug("onCompleted");
	}

	@Override
	public void onSuccess(BaseData<String> responseModel) {
		Logger.logInfo(responseModel.toString());
        dialog.showMessage(responseModel.getMsg());
	}

	@Override
	public void onError(Throwable e) {
		Logger.logError(e);
        dialog.showMessage(e.getMessage());
	}
}
