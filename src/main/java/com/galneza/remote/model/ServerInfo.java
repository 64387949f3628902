/*
 * Holds the reply to the form POST calls, decoded by Gson from the JSON keys r, d, m, t, c and k
 * into a flag, data key, message, token, code and key.
 */
package com.galneza.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器校验信息 密钥
 */
public class ServerInfo {
    @SerializedName("r")
    private boolean flag = false;
    @SerializedName("d")
    private String dataKey = "";
    @SerializedName("m")
    private String message = "";
    @SerializedName("t")
    private String token = "";
    /**
     * code is public, with no accessors and no initialiser, so a reply without c leaves it at 0,
     * while the string fields default to empty.
     */
    @SerializedName("c")
    public int code;
    @SerializedName("k")
    private String key = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
