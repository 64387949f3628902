/*
 * Handles the real-name verification reply. A true result clears
 * AppConfig.sdkConfig.realNameConfig.required and calls the dialog listener's onVerified; a false
 * result or an error is shown as a toast.
 */
package com.galneza.wight;

import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.bean.ForceUpdateFlag;
import com.galneza.remote.request.ResponseCallback;
import com.galneza.remote.model.BaseData;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;

class RealNameVerifyCallback extends ResponseCallback<ForceUpdateFlag> {

	final RealNameDialog dialog;

	RealNameVerifyCallback(final RealNameDialog dia, final String appKey, final String EncryptToken) {
		super(appKey, EncryptToken);
		this.dialog = dia;
	}

	@Override
	public void onComplete() {
		Logger.logDebug("oniCompleted");
		// Records a page-view event under the name-verification key when the request finishes.
		PVStatistics.getInstance().push("dialog_name_verified");
	}

	@Override
	public void onSuccess(BaseData<ForceUpdateFlag> responseModel) {
		Logger.logError(responseModel.toString());
		if (responseModel.getResult()) {
			AppConfig.sdkConfig.realNameConfig.required = false;
			// The listener must already be set, since it is called here without a null check.
			dialog.listener.onVerified(dialog);
		} else {
			Toast.makeText(dialog.getContext(), responseModel.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Throwable e) {
		Logger.logError(e);
		Toast.makeText(dialog.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
