/*
 * Carries one flag, read from the isforce key, which stays false when Gson finds no such key.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class ForceUpdateDao {
    @SerializedName("isforce")
    private boolean forced = false;

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isForced() {
        return forced;
    }
}
