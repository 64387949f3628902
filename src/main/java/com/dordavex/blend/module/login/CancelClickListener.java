/*
 * Runs when the loading dialog's cancel control is pressed: it unsubscribes the presenter, drops
 * every pending handler message and callback, including a queued auto-login, and hides the dialog.
 */
package com.dordavex.blend.module.login;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class CancelClickListener implements CancelListener2 {
    final LoginFragment2 fragment;

    CancelClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(View v) {
        fragment.presenter.unsubscribe();
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.dismissLoading();
    }
}
