/*
 * Deferred login step that sends the captured account and password, together with the fragment's
 * login info, to the presenter's agent login call.
 */
package com.galneza.module.accountpicker;

class LoginTask implements Runnable {

    final LoginFragment fragment;
    final String account;
    final String password;

    LoginTask(LoginFragment fragment,String account,String password)
    {
        this.fragment=fragment;
        this.account = account;
        this.password = password;
    }
    @Override
    public void run() {
        fragment.presenter.requestLoginWithAgent(fragment.getActivity(), fragment.loginInfo, account, password, 1500);
    }
}
