/*
 * Counts popups of two kinds, read as ints from "mobile" and "idcard". Each count is 0 when its
 * key is absent. The class implements Serializable so it can travel inside serialized objects.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupTimes implements Serializable {
    @SerializedName("mobile")
    public int mobileTimes;
    @SerializedName("idcard")
    public int idcardTimes;

    @Override
    public String toString() {
        return "PopupTimes{" +
                "mobile=" + mobileTimes +
                ", idcard=" + idcardTimes +
                '}';
    }
}
