/*
 * Close-button handler for the recovery loading dialog: it cancels the presenter's pending request
 * first, then dismisses the dialog.
 */
package com.galneza.module.accountpicker;

import android.view.View;

import com.galneza.wight.ViewClickListener;

class CancelLoadingListener implements ViewClickListener {

    final FindPasswordFragment fragment;

    CancelLoadingListener(FindPasswordFragment fragment)
    {
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.presenter.cancelRequest();
        fragment.hideLoading();
    }
}
