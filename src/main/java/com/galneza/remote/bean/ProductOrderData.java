package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 代金券下单的结果提示
 */
public class ProductOrderData {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
