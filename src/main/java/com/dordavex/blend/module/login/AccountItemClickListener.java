/*
 * Handles a tap on a row of the saved-account popup. The chosen record's account fills the
 * username field, and its account and password become the fragment's current credentials. The
 * popup then closes.
 */
package com.dordavex.blend.module.login;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginFragment2 fragment;

    AccountItemClickListener(LoginFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.usernameEdit.setText(fragment.accountList.get(position).account);
        fragment.currentUsername = fragment.accountList.get(position).account;
        fragment.currentPassword = fragment.accountList.get(position).password;
        fragment.accountPopup.dismiss();
    }
}
