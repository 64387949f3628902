package com.dordavex.blend.module.account.findpwd;

public interface SecurityFindListener {
    /**
     * 查询账号的密保问题
     */
    void findSecurityQuestion(String account);

    void answerChangePassword(String account, String question, String answer, String password);
}
