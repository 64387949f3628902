/*
 * Carries a bill number and a callback address, which Gson maps to the JSON keys "Billno" and
 * "CallbackUrl". The two-argument constructor sets both fields, and the setters can replace either
 * one later.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class BillCallback {

    @SerializedName("Billno")
    private String billNo;
    @SerializedName("CallbackUrl")
    private String callbackUrl;

    public BillCallback(String billNo, String callbackUrl) {
        this.billNo = billNo;
        this.callbackUrl = callbackUrl;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
