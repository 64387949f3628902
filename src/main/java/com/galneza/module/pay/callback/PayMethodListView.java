/*
 * View contract for a PayStarter presenter; lists PayConfig products and shows plain messages.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;

import java.util.List;

public interface PayMethodListView extends BaseView<PayStarter> {
    void showProducts(List<PayConfig> products);

    void showMessage(String message);
}
