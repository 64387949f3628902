package com.dordavex.rh.entity;

/**
 * 渠道登录结果
 */
public class RHUserInfo {
    private String message;
    private boolean result;
    private String token;
    private String uid;
    private String userName;
    private String timestamp;
    private String sign;
    private String verifySign;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
    public String getVerifySign() { return verifySign; }
    public void setVerifySign(String verifySign) { this.verifySign = verifySign; }
}
