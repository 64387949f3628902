/*
 * Deferred check that falls back to requesting a quick registration when no saved accounts could
 * be imported.
 */
package com.galneza.module.accountpicker;

class CheckAccountTask implements Runnable {

    final LoginFragment fragment;

    CheckAccountTask(LoginFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void run() {
        if (!fragment.importSavedAccounts()) fragment.presenter.requestQuickRegister(fragment.getActivity());
    }
}
