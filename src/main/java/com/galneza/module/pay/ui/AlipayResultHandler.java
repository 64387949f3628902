/*
 * Turns a result message into UI feedback for a PayWebFragment. A message with what 1 carries a
 * Map, which is wrapped in AlipayResult. Status "9000" finishes the owner; any other status,
 * including null, shows a toast with the status and memo. Other what values are ignored.
 */
package com.galneza.module.pay.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.utils.AlipayResult;

import java.util.Map;

class AlipayResultHandler extends Handler {

    final PayWebFragment owner;

    AlipayResultHandler(PayWebFragment owner) {
        this.owner = owner;

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AlipayResult alipayResult = new AlipayResult((Map) message.obj);
                alipayResult.getResult();
                String status = alipayResult.getResultStatus();
                String memo = alipayResult.getMemo();
                if (TextUtils.equals(status, "9000")) {//支付成功
                    owner.finish();
                    return;
                }
                owner.showToast(String.format("支付失败:%s 信息:%s..", new Object[]{status, memo}));
                return;
        }
    }

}
