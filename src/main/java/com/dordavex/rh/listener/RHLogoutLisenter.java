package com.dordavex.rh.listener;

public interface RHLogoutLisenter {
    void logoutSuccess();
}
