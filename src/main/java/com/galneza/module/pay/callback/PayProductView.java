/*
 * View contract for a PayParamsLauncher presenter; shows PayConfig products, a message, or an
 * error.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

public interface PayProductView extends BaseView<PayParamsLauncher> {
    void showProducts(List<PayConfig> data);
    void showMessage(String message);
    void showError(String message);
}
