package com.galneza.module.api;

import com.galneza.module.BasePresenter;

public interface PayPresenter extends BasePresenter<PayModule> {

    /**
     * 支付模式更改
     */
    public void onPayModeChanged(int mode);

    /**
     * 支付启动成功
     *
     * @param price
     * @param orderNo
     */
    public void onPayStarted(String price, String orderNo);

    /**
     * 支付调用成功
     */
    public void onPayResult(String orderNo, String resultCode, String msg);

    /**
     * 支付调用失败
     */
    public void onPayError(String msg);

    /**
     * 支付调用取消
     */
    public void onPayCancel(String orderNo, String msg);
}
