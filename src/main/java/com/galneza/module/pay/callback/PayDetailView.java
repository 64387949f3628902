/*
 * View contract for a PaymentOrderCallback presenter; renders one PayMoneyInfo detail and three
 * kinds of text: message, error and warning.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayMoneyInfo;

public interface PayDetailView extends BaseView<PaymentOrderCallback> {
    void showDetail(PayMoneyInfo data);
    void showMessage(String message);
    void showError(String message);
    void showWarning(String message);
}
