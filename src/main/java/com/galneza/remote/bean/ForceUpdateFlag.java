/*
 * Reads one boolean from the JSON key "isforce", and it stays false when the key is absent.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class ForceUpdateFlag {
    @SerializedName("isforce")
    private boolean forced = false;

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }
}
