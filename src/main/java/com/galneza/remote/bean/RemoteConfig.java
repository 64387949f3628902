package com.galneza.remote.bean;

/**
 * 登录后下发的实名/绑定手机校验配置
 */
public class RemoteConfig {
    public Validator realNameConfig = new Validator();
    public Validator primaryValidator = new Validator();
    public Validator secondaryValidator = new Validator();
    public LoginConfig loginConfig = new LoginConfig();

    public static class Validator {
        public boolean required;
    }

    public static class LoginConfig {
        public boolean productLogin;
    }
}
