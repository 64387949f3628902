/*
 * Decides what follows an update dialog choice. Cancel (true), or update on a type other than "2",
 * closes the dialog and moves on to the notice. Update on type "2" leaves the dialog open.
 */
package com.galneza.module.init;

import com.galneza.remote.bean.UpdateInfo;

class UpdateConfirmListener implements ChoiceCallback {
    final AppUpdateHandler handler;
    final UpdateInfo updateInfo;

    UpdateConfirmListener(AppUpdateHandler handler, UpdateInfo updateInfo) {
        this.handler = handler;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onChoice(boolean isChoiceOk) {
        if (isChoiceOk || !"2".equals(updateInfo.getInstallApp())) {
            handler.updateDialog.dismiss();
            handler.showNoticeDialog(updateInfo.getNotice(), true);
        }
    }
}
