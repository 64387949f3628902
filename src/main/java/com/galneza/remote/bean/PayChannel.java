/*
 * Describes one payment channel as sent by the server: its name, class, payment addresses, icons,
 * a data string and an alternative class name. Every field is public and read directly.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayChannel {

    @SerializedName("pay_name")
    public String payName;

    @SerializedName("pay_class")
    public String payClass;

    @SerializedName("pay_url")
    public String payUrl;

    @SerializedName("icon_url_one")
    public String iconUrlOne;

    @SerializedName("icon_url_two")
    public String iconUrlTwo;

    @SerializedName("new_pay_url")
    public String newPayUrl;


    /**
     * The Java name data maps to the JSON key "nData".
     */
    @SerializedName("nData")
    public String data;

    @SerializedName("icon")
    public String icon;

    @SerializedName("n_PayClass")
    public String nPayClass;


}
