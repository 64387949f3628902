package com.galneza.module.api;

import android.content.Context;

import com.galneza.module.BaseModule;

public interface PayModule extends BaseModule {

    /**
     * 请求支付(无价格)
     *
     * @param context
     * @param role
     */
    public void requestPay(Context context, String role);

    /**
     * 请求支付(无价格)
     *
     * @param context 上下文
     * @param role    角色相关信息
     * @param payType 当前使用支付渠道
     */
    void requestPayWithChannel(Context context, String role, String payType);

    /**
     * 请求支付
     *
     * @param context
     * @param role
     * @param price
     */
    public void requestPayWithPrice(Context context, String role, String price, String payType);

    /**
     * 检查支付结果
     */
    public void checkPayResult();
}
