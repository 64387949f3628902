/*
 * Holds one login attempt's account, password and login type so it can be sent later through the
 * owner's presenter.
 */
package com.galneza.module.accountpicker;

class LoginRunnable implements Runnable {
    
    private final String password;

    private final String account;

    private final int loginType;

    private final LoginFragment2 owner;

    LoginRunnable(LoginFragment2 owner, String account, String password, int loginType) {
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        // The context comes from owner.getActivity() when the task runs, not when it was built.
        owner.presenter.requestLoginWithAgent(owner.getActivity(), owner.loginInfo, account, password, loginType);
    }
}
