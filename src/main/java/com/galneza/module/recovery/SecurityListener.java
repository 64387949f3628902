/*
 * Callbacks SecurityPage uses to look up an account's questions and submit a reset.
 */
package com.galneza.module.recovery;

public interface SecurityListener {
    void onSecurityCheck(String username, int question, String answer, String password);
    void onAccountSearch(String username);
    void onSecurityReset(String username, String question, String answer, String password);
}
