package com.dordavex.blend.module.account.findpwd;

public interface ServiceTabListener {
    void dialPhone(String phone);

    void openQq(String qq);
}
