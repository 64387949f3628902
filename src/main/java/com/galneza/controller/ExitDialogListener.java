/*
 * Reacts to the three actions of an ExitDialog. Cancelling dismisses the dialog and reports fail
 * to the ExitListener. A link tap opens the URL in an external viewer. Confirming logs the user
 * out, saves the hosts, dismisses the dialog, notifies PVStatistics and then reports ExitSuccess.
 */
package com.galneza.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galneza.common.ExitListener;
import com.galneza.remote.UrlConfig;
import com.galneza.user.UserManager;
import com.galneza.utils.LocalTestHelper;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.ExitDialog;
import com.galneza.wight.ExitDialogCallback;

class ExitDialogListener implements ExitDialogCallback {
    final SjyxSDK sdk;
    final ExitListener listener;
    final Activity activity;

    ExitDialogListener(SjyxSDK sdk, ExitListener listener, Activity activity) {
        this.sdk = sdk;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onCancel(ExitDialog dialog) {
        dialog.dismiss();
        if (listener != null) {
            listener.fail("fail");
        }
    }

    @Override
    public void onLinkClick(ExitDialog dialog, String link) {
        // Links rejected by ViewUtils.isValidUrl are dropped silently, and the dialog stays open
        // in every case.
        if (ViewUtils.isValidUrl(link)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // Logout, host saving and the statistics call all run before the listener learns that the
        // exit succeeded.
        UserManager.getInstance().initialize(activity);
        UserManager.getInstance().logout();
        UrlConfig.getInstance().saveHosts(activity);
        dialog.dismiss();
        PVStatistics.getInstance().onKillProcess(activity);
        // recordExit and ExitSuccess both need a non-null listener; without one, logout and saving
        // still happen but no exit is recorded.
        if (listener != null) {
            LocalTestHelper.getInstance().recordExit(activity);
            listener.ExitSuccess("exit");
        }
    }
}
