package com.galneza.remote.cipher;

/**
 * 与服务端约定的会话常量
 */
public class SessionConfig {

    private static final SessionConfig instance = new SessionConfig();

    public static SessionConfig getInstance() {
        return instance;
    }

    public String getToken() {
        return "jbg55";
    }

    public String getRequestKey() {
        return "sj_request_key";
    }

    public String getResponseKey() {
        return "sj_response_key";
    }
}
