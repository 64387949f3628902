/*
 * Keeps the login form and the account popup in step with changes to the saved-account list.
 */
package com.galneza.module.accountpicker;

import com.galneza.module.user.adapter.UserListListener;

class AccountListCallback implements UserListListener {

    private final LoginFragment2 owner;

    AccountListCallback(LoginFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onListEmpty() {
        owner.accountPopup.dismiss();
    }

    @Override
    public void onListChanged() {
        // After a change, the first saved account fills the form; if the list has become empty,
        // the fields keep their old text.
        if (owner.savedUsers.size() > 0) {
            owner.usernameField.setText(owner.savedUsers.get(0).username);
            owner.passwordField.setText(owner.savedUsers.get(0).password);
            owner.username = owner.savedUsers.get(0).username;
            owner.password = owner.savedUsers.get(0).password;
        }

    }
}
