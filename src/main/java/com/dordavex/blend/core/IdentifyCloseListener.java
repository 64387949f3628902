package com.dordavex.blend.core;

import com.dordavex.blend.wight.ConfirmListener2;
import com.dordavex.blend.wight.IdentifyDialog;

/**
 * 登录后的实名/手机绑定：关闭或完成都收起对话框
 */
class IdentifyCloseListener implements ConfirmListener2 {

    @Override
    public void onClose(IdentifyDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(IdentifyDialog dialog) {
        dialog.dismiss();
    }
}
