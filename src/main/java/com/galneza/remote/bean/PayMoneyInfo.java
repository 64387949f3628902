/*
 * Holds money figures for a payment as strings read from "money", "payMoney", "needMoney" and
 * "needAmount", plus a free-text remark. The class does no number parsing or arithmetic, so
 * callers must convert the strings themselves and handle values that are missing or not numbers.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayMoneyInfo {
    @SerializedName("money")
    private String money;//收到金额

    @SerializedName("payMoney")
    private String payMoney;//充值金额

    @SerializedName("needMoney")
    private String needMoney;//需要金额

    @SerializedName("needAmount")
    private String needAmount;//需要币数

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    /**
     * The remark field comes after the needAmount accessors, but Gson still maps it from "remark"
     * like the other fields.
     */
    @SerializedName("remark")
    private String remark;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
