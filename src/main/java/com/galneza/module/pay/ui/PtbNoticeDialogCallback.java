package com.galneza.module.pay.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galneza.module.pay.listener.DialogCallback;
import com.galneza.utils.ResourceUtils;

/**
 * DialogCallback that PlatformCoinFragment passes to showRecordButton. Each call to show()
 * inflates sjdialog_ptb with no parent and shows it in a newly built AlertDialog, so the layout is
 * rebuilt every time.
 */
class PtbNoticeDialogCallback implements DialogCallback {
    final PlatformCoinFragment owner;

    PtbNoticeDialogCallback(PlatformCoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void show() {
        //使用自定义的弹窗
        LinearLayout layout = (LinearLayout) LayoutInflater.from(owner.getActivity()).inflate(ResourceUtils.getLayoutRes(owner.getActivity(), "sjdialog_ptb"), null);
        Dialog dialog = new AlertDialog.Builder(owner.getActivity()).setView(layout).create();

        dialog.show();
    }

}
