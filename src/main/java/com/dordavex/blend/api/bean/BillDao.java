/*
 * Holds a bill number and a callback URL, which Gson writes and reads under the keys Billno and
 * CallbackUrl; the constructor sets both at once and the setters can replace either later.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class BillDao {
    @SerializedName("Billno")
    private String billno;
    @SerializedName("CallbackUrl")
    private String callbackUrl;	

    public BillDao(String billNo, String url) {
        this.billno = billNo;
        this.callbackUrl = url;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
