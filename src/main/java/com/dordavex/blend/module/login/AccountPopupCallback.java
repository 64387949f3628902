/*
 * Reacts to changes in the account list that the popup's adapter shows. While records remain, the
 * first one is copied into the username field and becomes the current credentials. Once the list
 * is empty, the popup is dismissed and a new LoginFragment replaces this screen.
 */
package com.dordavex.blend.module.login;

import com.dordavex.blend.module.useritem.AccountPopupListener;

class AccountPopupCallback implements AccountPopupListener {
    final LoginFragment2 fragment;
    AccountPopupCallback(LoginFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onListChanged() {
        if (fragment.accountList.size() > 0) {
            fragment.usernameEdit.setText(fragment.accountList.get(0).account);
            fragment.currentUsername = fragment.accountList.get(0).account;
            fragment.currentPassword = fragment.accountList.get(0).password;
        }
    }

    @Override
    public void onListEmpty() {
        fragment.accountPopup.dismiss();
        fragment.showFragment(new LoginFragment(), false);
    }
}
