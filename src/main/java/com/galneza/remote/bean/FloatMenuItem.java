/*
 * One entry of the floating menu: an icon address, an action string and a red-dot flag, mapped by
 * Gson from "iconurl", "action" and "redPoint".
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloatMenuItem implements Serializable {

    @SerializedName("iconurl" )
    String iconUrl;
    @SerializedName("action" )
    String action;
    /**
     * When "redPoint" is absent the dot is off, because Gson keeps this initializer through the
     * implicit constructor.
     */
    @SerializedName("redPoint" )
    boolean redPoint = false;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        // The action string prints under the label "url".
        return "FloatData{" +
                "icon='" + iconUrl + '\'' +
                ", url='" + action + '\'' +
                ", redPiont=" + redPoint +
                '}';
    }
}
