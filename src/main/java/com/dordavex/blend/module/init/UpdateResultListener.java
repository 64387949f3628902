package com.dordavex.blend.module.init;

public interface UpdateResultListener {
    void onResult(String result);
}
