/*
 * Holds a link, its title and a content text, each starting as an empty string so the getters
 * return an empty string rather than null when Gson finds no key.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class Notice {
    @SerializedName("url")
    String url = "";

    @SerializedName("urlTitle")
    String urlTitle = "";

    /**
     * Has a getter but no setter, and toString leaves it out.
     */
    @SerializedName("content")
    String content = "";

    public String getContent() {
        return content;
    }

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
