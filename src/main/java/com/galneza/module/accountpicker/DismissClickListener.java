/*
 * Stops a login in progress and hides the loading view.
 */
package com.galneza.module.accountpicker;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class DismissClickListener implements ViewClickListener {

    private final LoginFragment2 owner;

    DismissClickListener(LoginFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.presenter.cancelRequest();
        if (owner.loginTask != null) {
            // Removing the task keeps a login that has not run yet from starting after the
            // dismiss.
            owner.handler.removeCallbacks(owner.loginTask);
        }
        owner.dismissLoading();
    }
}
