package com.dordavex.blend.module.account.findpwd;

public interface SecurityFindListener {
    /**
     * 查询账号的密保问题
     */
    void sendCodeTo(String account);

    void registerFull(String account, String question, String answer, String password);
}
