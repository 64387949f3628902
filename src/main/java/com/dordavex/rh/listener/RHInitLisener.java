package com.dordavex.rh.listener;

public interface RHInitLisener {
    void Success(String result);

    void fail(String error);
}
