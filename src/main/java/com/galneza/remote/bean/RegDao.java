/*
 * Holds one user name from "userName". It starts as an empty string, so a missing key gives ""
 * rather than null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RegDao {

    @SerializedName("userName")
    private String userName = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The text starts its field list with ", ".
        return "RegDao{" +
                ", userName='" + userName + '\'' +
                '}';
    }
}
