/*
 * Describes one entry of the list in FloatMenuDao: an icon link under the JSON key iconurl, a
 * target under action and a red-point flag.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloatData implements Serializable {
    @SerializedName("iconurl")
    String icon;
    /**
     * Defaults to false, so an entry whose payload lacks the key reads as false.
     */
    @SerializedName("redPoint")
    boolean redPoint = false;
    /**
     * The Java name url maps to the JSON key action, so a search for url in payloads will not find
     * this value.
     */
    @SerializedName("action")
    String url;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRedPoint(boolean redPoint){
        this.redPoint = redPoint;
    }

    public boolean isRedPoint(){
        return redPoint;
    }

    public String getIcon() {
        return icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "FloatData{" +
                "icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", redPiont=" + redPoint +
                '}';
    }
}
