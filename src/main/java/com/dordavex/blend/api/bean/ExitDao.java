/*
 * Holds two strings that Gson maps to the keys exitUrl and exitImg; both stay null until a setter
 * or deserialization fills them.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class ExitDao {
    @SerializedName("exitUrl")
    String exitUrl = null;
    @SerializedName("exitImg")
    String exitImg = null;

    public String getExitUrl() {
        return exitUrl;
    }

    public void setExitUrl(String exitUrl) {
        this.exitUrl = exitUrl;
    }

    public String getExitImg() {
        return exitImg;
    }

    public void setExitImg(String exitImg) {
        this.exitImg = exitImg;
    }
}
