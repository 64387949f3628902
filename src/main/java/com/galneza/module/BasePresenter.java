package com.galneza.module;

/**
 * 支付 presenter 的生命周期：页面开始时 init，页面销毁时 cancel 掉进行中的请求
 */
public interface BasePresenter {
    void init();

    void cancel();
}
