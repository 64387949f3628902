/*
 * Turns the Alipay result map posted by AlipayPresenter.startPayment into a view message on the
 * Handler's looper. Status "9000" is reported as a success message, and any other status as an
 * error carrying the result memo.
 */
package com.galneza.module.payment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galneza.utils.AlipayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final AlipayPresenter owner;

    PayResultHandler(AlipayPresenter pp) {
        owner = pp;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1 must stay equal to AlipayPresenter.MSG_PAY, or results are ignored by the default
            // branch.
            case 1: {
                // The unchecked cast relies on startPayment posting PayTask's Map<String, String>
                // as msg.obj.
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    owner.listener.showMessage("支付成功");
                } else {
                    owner.listener.showError(payResult.getMemo());
                }
                break;
            }
            default:
                break;
        }
    }
}
