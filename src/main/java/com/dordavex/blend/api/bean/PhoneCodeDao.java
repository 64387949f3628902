package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码的返回：手机号与验证码
 */
public class PhoneCodeDao {
    @SerializedName("orderId")
    String orderId;
    @SerializedName("orderNo")
    String orderNo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
