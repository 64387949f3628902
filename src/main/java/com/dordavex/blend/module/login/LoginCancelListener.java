/*
 * Cancel handler for the login loading dialog: it unsubscribes the presenter, drops every pending
 * handler post, including a delayed or automatic login, and hides the dialog.
 */
package com.dordavex.blend.module.login;

import android.view.View;

import com.dordavex.blend.wight.CancelListener2;

class LoginCancelListener implements CancelListener2 {
    LoginCancelListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    final LoginFragment fragment;

    @Override
    public void onCancel(View v) {
        //用户取消登录或取消提示框
        fragment.presenter.unsubscribe();
        fragment.handler.removeCallbacksAndMessages(null);
        fragment.hideLoading();
    }
}
