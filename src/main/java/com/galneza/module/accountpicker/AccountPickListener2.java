/*
 * Turns a tap on one row of the account-import dialog into a cid login for the account ID at the
 * same index in the accounts array.
 */
package com.galneza.module.accountpicker;

import android.content.DialogInterface;

class AccountPickListener2 implements DialogInterface.OnClickListener {
	final LoginFragment2 loginFragment;
	final String[] accounts;
	
	AccountPickListener2(LoginFragment2 loginFragment, String[] accounts) {
		this.loginFragment = loginFragment;
		this.accounts = accounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		loginFragment.loginWithCid(this.accounts[which]);
	}
}
