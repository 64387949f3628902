/*
 * Holds the response of a login keyed by "Cid": a timestamp, a uid, the credentials, an SMS token,
 * a user type, an encrypted token and a mobile-binding flag. Gson fills the public fields through
 * the key names in the annotations.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class CidLoginDao {

    @SerializedName("Timestamp")
    public String timestamp;

    @SerializedName("Uid")
    public String uid;

    @SerializedName("username")
    public String username;

    @SerializedName("pwd")
    public String pwd;

    @SerializedName("smsToken")
    public String smsToken;

    /**
     * Gson parses this as a JSON number into an int, and it stays 0 when the key is absent.
     */
    @SerializedName("UserType")
    public int userType;

    @SerializedName("EncryptToken")
    public String encryptToken;

    /**
     * The class has only the implicit no-argument constructor, so Gson runs this initializer and
     * the flag reads false when "is_bund_mobile" is missing.
     */
    @SerializedName("is_bund_mobile")
    public boolean bundMobile = false;

    @Override
    public String toString() {
        return "CidLoginDao{" +
                "timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + username + '\'' +
                ", token='" + smsToken + '\'' +
                ", userType=" + userType +
                ", bund_mobile=" + bundMobile +
                ", encryptToken='" + encryptToken + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
