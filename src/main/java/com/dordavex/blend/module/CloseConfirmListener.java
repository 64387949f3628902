package com.dordavex.blend.module;

import android.content.DialogInterface;

/**
 * "充值完成了吗" 确认后关闭充值页面
 */
class CloseConfirmListener implements DialogInterface.OnClickListener {
    final PayBaseFragment fragment;

    CloseConfirmListener(PayBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
