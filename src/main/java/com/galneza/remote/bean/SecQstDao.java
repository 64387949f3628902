/*
 * Wraps a list of strings read from the key "data". The list is null when the key is absent, so
 * callers must check for null before using it.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecQstDao {

    @SerializedName("data")
    private List<String> data = null;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + data +
                '}';
    }
}
