/*
 * View contract for a PaymentLauncher presenter, showing message, error or warning text.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;

public interface PayStatusView extends BaseView<PaymentLauncher> {
    void showMessage(String message);

    void showError(String message);

    void showWarning(String message);
}
