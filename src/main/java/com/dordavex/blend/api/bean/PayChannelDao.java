/*
 * Describes one payment channel with a class name, a display name, a URL and two icon URLs, which
 * Gson maps from snake_case keys such as pay_class and icon_url_one onto camelCase fields. All
 * five stay null until a setter or deserialization fills them.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class PayChannelDao {

    /**
     * Held as a plain string; nothing in this class loads or checks a class by this name.
     */
    @SerializedName("pay_class")
    private String payClass;

    @SerializedName("pay_name")
    private String payName;

    @SerializedName("pay_url")
    private String payUrl;

    @SerializedName("icon_url_one")
    private String iconUrlOne;

    @SerializedName("icon_url_two")
    private String iconUrlTwo;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getIconUrlOne() {
        return iconUrlOne;
    }

    public void setIconUrlOne(String iconUrlOne) {
        this.iconUrlOne = iconUrlOne;
    }

    public String getIconUrlTwo() {
        return iconUrlTwo;
    }

    public void setIconUrlTwo(String iconUrlTwo) {
        this.iconUrlTwo = iconUrlTwo;
    }
}
