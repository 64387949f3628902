/*
 * Callbacks PhonePwdPage uses to request a code and submit a reset.
 */
package com.galneza.module.recovery;

public interface PhonePwdListener {
    void requestCode(String username, String phone);
    void submitReset(String username, String phone, String code, String password);
}
