package com.galneza.module.api;

/**
 * 请求模块：取消进行中的请求、释放
 */
public interface BaseModule {
    void release();

    void cancelRequest();
}
