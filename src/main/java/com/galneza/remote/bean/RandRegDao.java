/*
 * Holds the result of a random registration: a uid, a username, a password and a numeric cid, read
 * from the keys in the annotations.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class RandRegDao {

    @SerializedName("uid")
    private String uid;

    @SerializedName("username")
    private String username;

    @SerializedName("pwd")
    private String pwd;

    /**
     * cid is a long, so the server value must be a whole number within the long range. It is 0
     * when the key is absent.
     */
    @SerializedName("cid")
    private long cid;

    public String getUid() {
        return uid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getCid() {
        return cid;
    }

    @Override
    public String toString() {
        return "RandRegDao{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", pwd='" + pwd + '\'' +
                ", cid=" + cid +
                '}';
    }
}
