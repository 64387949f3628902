package com.dordavex.blend.module.init;

import android.view.View;

import com.galneza.utils.ViewUtils;
import com.galneza.wight.UpdateButtonListener;

class UpdateDialogListener implements UpdateButtonListener {
    final UpdateChecker checker;
    final String url;
    final ChoiceListener listener;

    UpdateDialogListener(UpdateChecker checker, String url, ChoiceListener listener) {
        this.checker = checker;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onUpdateClick(View view) {
        // 打开下载地址
        ViewUtils.openUrl(checker.context, url);
        listener.onChoice(false);
    }

    @Override
    public void onCancelClick(View view) {
        checker.updateDialog.dismiss();
        listener.onChoice(true);
    }
}
