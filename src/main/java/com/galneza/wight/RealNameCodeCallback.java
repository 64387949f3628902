/*
 * Handles the reply to an SMS-code request from RealNameDialog. It writes the server message into
 * toastText whatever the result flag is, or writes the exception message on error.
 */
package com.galneza.wight;

import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;

class RealNameCodeCallback extends ResponseCallback<String> {

	final RealNameDialog dialog;

	RealNameCodeCallback(final RealNameDialog dia, final String appKey, final String EncryptToken) {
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
		// Success and failure both only display the server's message; no dialog state changes.
		if (responseModel.getResult()) {
			dialog.toastText.setText(responseModel.getMsg());
		} else {
			dialog.toastText.setText(responseModel.getMsg());
		}
	}

	@Override
	public void onError(Throwable e) {
		Logger.logError(e);
		dialog.toastText.setText(e.getMessage());
	}
}
