package com.galneza.module;

/**
 * 支付页面：由 presenter 创建时把自己交给页面
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}
