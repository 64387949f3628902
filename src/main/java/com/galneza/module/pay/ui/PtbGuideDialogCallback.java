/*
 * DialogCallback for ChargeFragment. Each call to show() inflates the sjdialog_ptb layout with no
 * parent and shows it in a new plain AlertDialog, so repeated calls create separate dialogs.
 */
package com.galneza.module.pay.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galneza.module.pay.listener.DialogCallback;
import com.galneza.utils.ResourceUtils;

class PtbGuideDialogCallback implements DialogCallback {

    final ChargeFragment owner;

    PtbGuideDialogCallback(ChargeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void show() {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(owner.getActivity()).inflate(ResourceUtils.getLayoutRes(owner.getActivity(), "sjdialog_ptb"), null);
        new AlertDialog.Builder(owner.getActivity()).setView(linearLayout).create().show();
    }

}
