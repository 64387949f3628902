/*
 * Holds uid, timestamp, token and sign strings, user details, a Notice, four flags and a nested
 * FloatMenuDao, all mapped by Gson through the keys in their annotations, plus an unannotated
 * status. Some flags have two getters with different names that read the same field.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

public class LoginDao {

    @SerializedName("uid")
    String uid;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("token")
    String token;

    /**
     * Stored as given; nothing in this class computes or checks it.
     */
    @SerializedName("sign")
    String sign;

    /**
     * Primitive, so a missing userType reads as 0.
     */
    @SerializedName("userType")
    int userType;

    @SerializedName("userHint")
    String userHint;

    /**
     * A nested Notice that is null when the key is absent, unlike the empty-string defaults inside
     * Notice itself.
     */
    @SerializedName("notice")
    Notice notice;

    @SerializedName("userName")
    String userName;

    @SerializedName("EncryptToken")
    String encryptToken;

    @SerializedName("password")
    String password;

    /**
     * Starts true while the other three flags start false, so a payload without new_article still
     * makes isNewArticle return true.
     */
    @SerializedName("new_article")
    boolean newArticle = true;

    @SerializedName("is_validate")
    boolean validate = false;

    @SerializedName("bund_mobile")
    boolean bundMobile = false;

    /**
     * Read from isforce, the same key ForceUpdateDao uses.
     */
    @SerializedName("isforce")
    boolean force = false;

    /**
     * Null when the key is absent, so callers of getFloatPoint must check before reading the menu.
     */
    @SerializedName("floatPoint")
    FloatMenuDao floatPoint;

    /**
     * Has no annotation, so its JSON name follows the Gson field-naming policy, which by default
     * is status itself; toString leaves it out.
     */
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFloatPoint(FloatMenuDao floatPoint) {
        this.floatPoint = floatPoint;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBundMobile(boolean bundMobile) {
        this.bundMobile = bundMobile;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    /**
     * isBundMobile and isBundMobileState both return the same bundMobile field.
     */
    public boolean isBundMobile() {
        return bundMobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * isForce and isForceUpdate both return force, so setForce changes what either reports.
     */
    public boolean isForce() {
        return force;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewArticle(boolean newArticle) {
        this.newArticle = newArticle;
    }

    public FloatMenuDao getFloatPoint() {
        return floatPoint;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setUserHint(String userHint) {
        this.userHint = userHint;
    }

    public String getUid() {
        return uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserHint() {
        return userHint;
    }

    public String getPassword() {
        return password;
    }

    public boolean isNewArticle() {
        return newArticle;
    }

    public boolean isValidate() {
        return validate;
    }

    public boolean isBundMobileState() {
        return bundMobile;
    }

    public boolean isForceUpdate() {
        return force;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    @Override
    public String toString() {
        // Lists every field except status, labelling several of them with their JSON keys such as
        // new_article and isforce.
        return "LoginDao{" +
                "timestamp='" + timestamp + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", sign='" + sign + '\'' +
                ", token='" + token + '\'' +
                ", userType=" + userType +
                ", userHint='" + userHint + '\'' +
                ", notice=" + notice +
                ", password='" + password + '\'' +
                ", EncryptToken='" + encryptToken + '\'' +
                ", new_article=" + newArticle +
                ", is_validate=" + validate +
                ", bund_mobile=" + bundMobile +
                ", isforce=" + force +
                ", floatPoint=" + floatPoint +
                '}';
    }
}
