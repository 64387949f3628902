package com.dordavex.blend.module.account.findpwd;

public interface PhoneFindListener {
    /**
     * 新密码发送到账号绑定的手机
     */
    void findPassword(String account, String phone);
}
