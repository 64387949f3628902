/*
 * Maps a tapped dialog row index to the account name at that position and hands it to the login
 * fragment's auto-login.
 */
package com.galneza.module.accountpicker;

import android.content.DialogInterface;

class AccountPickListener implements DialogInterface.OnClickListener {

    final LoginFragment fragment;
    final String[] accountNames;
    AccountPickListener(LoginFragment fragment,String[] accountNames)
    {
        this.fragment=fragment;
        this.accountNames = accountNames;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.autoLogin(accountNames[i]);
    }
}
