package com.galneza.module.pay.listener;

/**
 * 支付页右上角说明按钮：弹出说明框
 */
public interface DialogCallback {
    void show();
}
