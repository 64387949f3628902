/*
 * Public fields that Gson fills from or writes to the keys in their annotations, covering a user
 * name, password, uid, two tokens, a timestamp, a user type and a phone-binding flag.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class CidLoginDao {

    @SerializedName("username")
    public String userName;

    @SerializedName("pwd")
    public String password;

    @SerializedName("Uid")
    public String uid;

    @SerializedName("EncryptToken")
    public String encryptToken;

    @SerializedName("smsToken")
    public String smsToken;

    @SerializedName("Timestamp")
    public String timestamp;

    @SerializedName("UserType")
    public int userType;

    /**
     * Stays false when the key is absent, just as userType stays 0.
     */
    @SerializedName("is_bund_mobile")
    public boolean bundMobile = false;

    @Override
    public String toString() {
        // Prints the smsToken field under the label token and the password field under pwd.
        return "CidLoginDao{" +
                "timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", token='" + smsToken + '\'' +
                ", userType=" + userType +
                ", bund_mobile=" + bundMobile +
                ", encryptToken='" + encryptToken + '\'' +
                ", pwd='" + password + '\'' +
                '}';
    }
}
