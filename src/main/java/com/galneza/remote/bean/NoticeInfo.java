/*
 * Holds a notice link and its title, read from "url" and "urlTitle".
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeInfo {

    /**
     * Both fields start as empty strings, so the getters return "" rather than null when a key is
     * missing. An explicit JSON null still sets them to null.
     */
    @SerializedName("url")
    String url = "";
    @SerializedName("urlTitle")
    String urlTitle = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }


    @Override
    public String toString() {
        return "Notice{" +
                "url='" + url + '\'' +
                ", urlTitle='" + urlTitle + '\'' +
                '}';
    }
}
