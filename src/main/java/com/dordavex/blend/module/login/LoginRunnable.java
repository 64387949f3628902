/*
 * Delayed task posted by LoginFragment.delayedLogin that starts the presenter's default login with
 * the fragment's current activity and loginInfo.
 */
package com.dordavex.blend.module.login;

class LoginRunnable implements Runnable {
    final LoginFragment fragment;

    LoginRunnable(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.login(fragment.getActivity(), fragment.loginInfo);
    }
}
