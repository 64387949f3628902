/*
 * Presenter contract that starts a payment from a Context and four string parameters.
 */
package com.galneza.module.pay.callback;

import android.content.Context;

import com.galneza.module.BasePresenter;

public interface PayStarter extends BasePresenter {
    void startPay(Context context, String type, String payChan, String money, String selectMoney);
}
