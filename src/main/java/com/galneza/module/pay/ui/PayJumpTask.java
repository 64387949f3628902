/*
 * Deferred action that shows a progress dialog for the mini-program jump, then reports success
 * with the captured PayConfig.
 */
package com.galneza.module.pay.ui;

import com.galneza.module.Action;

class PayJumpTask implements Action {
    final PayJumpParams jumpParams;

    PayJumpTask(PayJumpParams jumpParams) {
        this.jumpParams = jumpParams;
    }

    @Override
    public void run() {
        jumpParams.fragment.showLoading("正在跳转到小程序支付…");
        // Relies on showLoading having created loadingDialog just before.
        jumpParams.fragment.loadingDialog.setProgressVisible(true);
        jumpParams.fragment.presenter.onPaySuccess(jumpParams.payConfig, jumpParams.fragment.paymentInfo);
    }
}
