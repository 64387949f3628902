/*
 * Handles clicks on the two buttons of a MessageDialog shown by a DialogQueue. Either button
 * clears the queue's busy flag, dismisses the dialog and calls showNextRequest. The accept button
 * also starts the intent from UserActicity.getCreateIntent with "account" before the queue is
 * advanced.
 */
package com.galneza.controller;

import android.content.Intent;
import android.view.View;

import com.galneza.component.UserActicity;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.MessageDialog;
import com.galneza.wight.MessageDialogListener;

/**
 * 弹框按钮点击监听
 */
class DialogActionListener implements MessageDialogListener {

    final DialogQueue owner;

    DialogActionListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MessageDialog messageDialog, View view) {
        int id = view.getId();
        // Button ids are looked up by name on every click; a view matching neither id falls
        // through and nothing happens.
        if (id == ResourceUtils.getResourceId(owner.activity, "btn_cancel", "id")) {
            owner.busy = false;
            messageDialog.dismiss();
            owner.showNextRequest();
        } else if (id == ResourceUtils.getResourceId(owner.activity, "btn_accept", "id")) {
            owner.busy = false;
            messageDialog.dismiss();
            Intent intent = UserActicity.getCreateIntent(owner.activity, "account");
            // These flags open the screen in a new task and keep it out of the recent-tasks list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            owner.activity.startActivity(intent);
            owner.showNextRequest();
        }
    }
}
