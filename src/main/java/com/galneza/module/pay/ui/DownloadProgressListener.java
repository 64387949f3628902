/*
 * Download callback for PaymentFragment. When a download is enqueued, it reuses the fragment's
 * loading dialog to show a download message with a progress indicator, and shows the dialog only
 * if it is hidden. If there is no dialog, it does nothing.
 */
package com.galneza.module.pay.ui;

import com.galneza.utils.DownloadCallback;

class DownloadProgressListener implements DownloadCallback {
    final PaymentFragment paymentFragment;

    DownloadProgressListener(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void onDownloadEnqueued() {
        if (paymentFragment.loadingDialog != null) {
            paymentFragment.loadingDialog.setMessage("正在下载49盒子,安装后完成支付。");
            paymentFragment.loadingDialog.setProgressVisible(true);
            if (!paymentFragment.loadingDialog.isShowing()) {
                paymentFragment.loadingDialog.show();
            }
        }
    }
}
