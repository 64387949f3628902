package com.dordavex.blend.wight;

/**
 * 实名/手机绑定对话框的结果
 */
public interface ConfirmListener2 {
    void onClose(IdentifyDialog dialog);

    void onSuccess(IdentifyDialog dialog);
}
