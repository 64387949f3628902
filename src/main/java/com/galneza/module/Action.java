package com.galneza.module;

/**
 * 实名确认后再执行的支付步骤
 */
public interface Action {
    void run();
}
