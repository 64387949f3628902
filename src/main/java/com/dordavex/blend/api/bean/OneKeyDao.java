/*
 * Holds a user name, uid, password and registration count that Gson maps to the keys UserName,
 * Uid, Passwd and Regcount; these capitalized keys must match the payload exactly.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class OneKeyDao {
    @SerializedName("UserName")
    String userName;
    @SerializedName("Uid")
    String uid;
    @SerializedName("Passwd")
    String passwd;
    /**
     * Primitive, so a missing Regcount reads as 0.
     */
    @SerializedName("Regcount")
    int regcount;

    public String getUserName() {
        return userName;
    }

    public void setRegcount(int regcount) {
        this.regcount = regcount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getRegcount() {
        return regcount;
    }

    @Override
    public String toString() {
        // Prints all four fields, with regcount in quotes like the strings.
        return "OneKeyDao{" +
                "userName='" + userName + '\'' +
                ", uid='" + uid + '\'' +
                ", passwd='" + passwd + '\'' +
                ", regcount='" + regcount + '\'' +
                '}';
    }
}
