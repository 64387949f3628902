/*
 * View contract for a PayLauncher presenter; shows coupon results with a message, an order number
 * with its integer status, PayConfig codes, and message or error text.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayConfig;
import com.galneza.remote.bean.CouponListData;

import java.util.List;

public interface PayResultView extends BaseView<PayLauncher> {
    void showResult(CouponListData result, String msg);

    void showMessage(String message);

    void showStatus(String orderNo, int orderStatus);

    void showCodes(String msg, List<PayConfig> result);

    void showError(String message);
}
