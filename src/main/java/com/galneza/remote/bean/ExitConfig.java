/*
 * Holds an image address and a target address for an exit screen, read by Gson from "exitImg" and
 * "exitUrl".
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class ExitConfig {

    /**
     * Both fields start as null and stay null when their keys are absent, so callers must allow
     * for null.
     */
    @SerializedName("exitImg" )
    String exitImg = null;
    @SerializedName("exitUrl" )
    String exitUrl = null;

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
