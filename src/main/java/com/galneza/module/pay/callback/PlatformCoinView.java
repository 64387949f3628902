/*
 * View contract for a PayOrderCallback presenter; shows a PayConfig product list, a message or an
 * error.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

public interface PlatformCoinView extends BaseView<PayOrderCallback> {
    void showMessage(String message);

    void showProducts(List<PayConfig> payList);

    void showError(String message);
}
