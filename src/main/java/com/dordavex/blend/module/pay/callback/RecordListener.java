package com.dordavex.blend.module.pay.callback;

public interface RecordListener {
    void onRecord();
}
