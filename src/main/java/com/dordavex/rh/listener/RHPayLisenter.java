package com.dordavex.rh.listener;

public interface RHPayLisenter {
    void success(String result);
}
