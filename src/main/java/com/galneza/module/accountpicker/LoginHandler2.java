/*
 * Handles the login screen's two delayed messages: 102 runs the auto-login and MSG_RESET_CLICKS
 * zeroes the version-tap counter.
 */
package com.galneza.module.accountpicker;

import android.os.Handler;
import android.os.Message;

class LoginHandler2 extends Handler {
	final LoginFragment2 loginFragment;
	
	LoginHandler2(LoginFragment2 loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 102:
			// The password auto-login runs only when no legacy import started and both stored
			// credentials are non-empty.
			if (!loginFragment.importLegacyAccounts()
					&& !"".equals(loginFragment.username)
					&& !"".equals(loginFragment.password)) {
				loginFragment.login(loginFragment.username, loginFragment.password);
			}
			break;
		case LoginFragment2.MSG_RESET_CLICKS: {
			loginFragment.lastClickTime = 0;
			loginFragment.clickCount = 0;
			break;
		}
		}
	}
}
