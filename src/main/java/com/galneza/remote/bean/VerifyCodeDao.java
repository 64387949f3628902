package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 发送短信验证码的结果
 */
public class VerifyCodeDao {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
