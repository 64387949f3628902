/*
 * Callbacks ContactPage fires to place a call or start QQ contact.
 */
package com.galneza.module.recovery;

public interface ContactListener {
    void onPhoneCall(String phone);
    void onQqContact(String qqContact);
}
