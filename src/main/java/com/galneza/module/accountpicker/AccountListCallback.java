package com.galneza.module.accountpicker;

import com.galneza.module.account.adapter.AccountAdapterCallback;

class AccountListCallback implements AccountAdapterCallback {

    private final LoginFragment2 owner;

    AccountListCallback(LoginFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void dismissDialog() {
        owner.accountDialog.dismiss();
    }

    @Override
    public void fillFirstAccount() {
        if (owner.savedUsers.size() > 0) {
            owner.usernameField.setText(owner.savedUsers.get(0).username);
            owner.passwordField.setText(owner.savedUsers.get(0).password);
            owner.username = owner.savedUsers.get(0).username;
            owner.password = owner.savedUsers.get(0).password;
        }

    }
}
