/*
 * Close-button listener for the login loading dialog. It only calls LoginAcivity.hideDialog and
 * does nothing else.
 */
package com.galneza.component;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class LoginDialogClickListener implements ViewClickListener {
	final LoginAcivity activity;

	LoginDialogClickListener(LoginAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideDialog();
	}

}
