/*
 * Fills the login form with the tapped saved account and then closes the popup.
 */
package com.galneza.module.accountpicker;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

    private final LoginFragment2 owner;

    AccountItemClickListener(LoginFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes savedUsers directly, so the list must follow the popup's row order;
        // each value fills both a text field and the matching field on the owner.
        owner.usernameField.setText(owner.savedUsers.get(position).username);
        owner.passwordField.setText(owner.savedUsers.get(position).password);
        owner.username = owner.savedUsers.get(position).username;
        owner.password = owner.savedUsers.get(position).password;
        owner.accountPopup.dismiss();
    }
}
