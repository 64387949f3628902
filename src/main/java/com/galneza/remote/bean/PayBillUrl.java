/*
 * Pairs a payment address with its bill number, read from "Url" and "BillNo". The fields are
 * public and also have accessors that read and write the same values.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayBillUrl {

    @SerializedName("Url")
    public String url;

    @SerializedName("BillNo")
    public String billNo;


    public PayBillUrl(String url, String billNo) {
        this.url = url;
        this.billNo = billNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
