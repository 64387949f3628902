/*
 * ConfirmDialog handler for PayBaseFragment's close prompt. Confirming dismisses the dialog and
 * then calls the fragment's finish(); cancelling only dismisses it.
 */
package com.galneza.module;

import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.ConfirmDialogListener;

class PayCloseListener implements ConfirmDialogListener {
    final PayBaseFragment fragment;

    PayCloseListener(PayBaseFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        fragment.finish();
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
