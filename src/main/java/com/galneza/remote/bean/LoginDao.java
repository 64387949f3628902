/*
 * Gathers everything a login response returns: identity and credentials, sign and tokens, a
 * notice, floating-menu settings, several account-state flags, validation config, popup counters
 * and a local login state. Gson fills the annotated fields from JSON, and the nested NoticeInfo,
 * FloatConfig, RemoteConfig and PopupTimes objects are parsed recursively. The accessors only
 * store and return values. Some flags have two readers, which return the same field.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class LoginDao {

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("uid")
    String uid;

    @SerializedName("userName")
    String userName;

    @SerializedName("sign")
    String sign;

    @SerializedName("token")
    String token;

    /**
     * userType is a JSON number read into an int, and it is 0 when the key is missing.
     */
    @SerializedName("userType")
    int userType;

    @SerializedName("userHint")
    String userHint;

    /**
     * The notice and floatPoint fields stay null when their keys are absent, so callers of
     * getNotice and getFloatPoint must check for null.
     */
    @SerializedName("notice")
    NoticeInfo notice;

    @SerializedName("password")
    String password;

    @SerializedName("EncryptToken")
    String encryptToken;

    @SerializedName("floatPoint")
    FloatConfig floatPoint;

    /**
     * newArticle defaults to true, and the other three flags below default to false. Gson keeps
     * these initial values for missing keys because the class has the implicit no-argument
     * constructor.
     */
    @SerializedName("new_article")
    boolean newArticle = true;

    @SerializedName("is_validate")
    boolean isValidate = false;

    @SerializedName("bund_mobile")
    boolean bundMobile = false;

    @SerializedName("isforce")
    boolean isForced = false;

    /**
     * accountSafe has no initializer, so it is false when "account_safe" is absent.
     */
    @SerializedName("account_safe")
    public boolean accountSafe;

    /**
     * A fresh RemoteConfig is created here, so this field is non-null unless the JSON sends an
     * explicit null for "newValidateConfig".
     */
    @SerializedName("newValidateConfig")
    public RemoteConfig newValidateConfig = new RemoteConfig();

    /**
     * popupTimes has no default and is null when the key is missing.
     */
    @SerializedName("popup_times")
    public PopupTimes popupTimes;

    /**
     * loginState has no SerializedName, so Gson maps it under "loginState". It is 0 until
     * setLoginState is called or that key is present.
     */
    int loginState;

    @SerializedName("CidToken")
    public String cidToken;


    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public void setFloatPoint(FloatConfig floatPoint) {
        this.floatPoint = floatPoint;
    }

    public void setNotice(NoticeInfo notice) {
        this.notice = notice;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * setBundMobile writes the field that both isBundMobile and isMobileBound read.
     */
    public void setBundMobile(boolean bundMobile) {
        this.bundMobile = bundMobile;
    }

    public boolean isBundMobile() {
        return bundMobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * setForced writes the isForced field, which isForceFlag and isForced both return.
     */
    public void setForced(boolean forced) {
        isForced = forced;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isForceFlag() {
        return isForced;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewArticle(boolean newArticle) {
        this.newArticle = newArticle;
    }

    public FloatConfig getFloatPoint() {
        return floatPoint;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValidate(boolean validate) {
        isValidate = validate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public NoticeInfo getNotice() {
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

    public void setCidToken(String cidToken) {
        this.cidToken = cidToken;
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
        return isValidate;
    }

    public boolean isMobileBound() {
        return bundMobile;
    }

    public boolean isForced() {
        return isForced;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    public String getCidToken() {
        return cidToken;
    }

    @Override
    public String toString() {
        // accountSafe, popupTimes, loginState and cidToken are left out of this text.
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
                ", is_validate=" + isValidate +
                ", bund_mobile=" + bundMobile +
                ", isforce=" + isForced +
                ", validateConfig=" + newValidateConfig +
                ", floatPoint=" + floatPoint +
                '}';
    }
}
