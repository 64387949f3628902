/*
 * Holds a bill number and an amount, read from "Billno" and "Money". The amount is kept as a
 * string, so any numeric use needs parsing by the caller.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PlatformDao {

    @SerializedName("Billno")
    String billno;

    @SerializedName("Money")
    String money;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "PlatformDao{" +
                "billno='" + billno + '\'' +
                ", Money='" + money + '\'' +
                '}';
    }
}
