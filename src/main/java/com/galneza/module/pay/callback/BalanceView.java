/*
 * View contract for a PaySuccessCallback presenter; shows balance and account PayBillUrl data, or
 * a plain message.
 */
package com.galneza.module.pay.callback;

import com.galneza.module.BaseView;
import com.galneza.remote.bean.PayBillUrl;

public interface BalanceView extends BaseView<PaySuccessCallback> {
    void showBalance(PayBillUrl balanceInfo);
    void showAccount(PayBillUrl data);
    void showMessage(String message);
}
