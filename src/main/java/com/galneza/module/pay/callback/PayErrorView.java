/*
 * View contract for a PayResultCallback presenter, showing message or error text.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;

public interface PayErrorView extends BaseView<PayResultCallback> {
    void showMessage(String message);
    void showError(String message);
}
