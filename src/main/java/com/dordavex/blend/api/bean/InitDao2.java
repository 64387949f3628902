/*
 * Gathers the values Gson maps from one JSON object: contact details, stored credentials, install
 * and update links, a Notice, a list of domains, agreement and privacy texts, a voucher flag, exit
 * data, a display state and a service URL. Nested objects are filled through the annotations on
 * Notice and ExitDao. The fields are package-private, so classes in this package can read them
 * without the getters.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitDao2 implements Serializable{
    @SerializedName("QQ")
    String qq;
    @SerializedName("phone")
    String phone;
    @SerializedName("userName")
    String userName;
    @SerializedName("password")
    String password;
    @SerializedName("installApp")
    String installApp;
    @SerializedName("appUrl")
    String appUrl;
    @SerializedName("notice")
    Notice notice;
    /**
     * The key upappdata is all lower case, and Gson matches names exactly, so a payload spelling
     * it upAppData leaves this null.
     */
    @SerializedName("upappdata")
    String upAppData;
    @SerializedName("apkVersion")
    String apkVersion;
    /**
     * The singular key domain carries a JSON array; when it is absent the list stays null rather
     * than empty, so getDomains needs a null check.
     */
    @SerializedName("domain")
    List<String> domains;
    @SerializedName("agreement")
    String agreement;
    @SerializedName("privacy")
    String privacy;
    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("useVoucher")
    boolean useVoucher;

    /**
     * Nested object under exitdata; it is null when absent, so callers of getExitData must check
     * before use.
     */
    @SerializedName("exitdata")
    ExitDao exitData;

    /**
     * Keeps 3 when Gson finds no thirdShowState key.
     */
    @SerializedName("thirdShowState")
    int thirdShowState = 3;

    /**
     * Has a getter but no setter here; only Gson or code in this package can fill it.
     */
    @SerializedName("service_url")
    String serviceUrl;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public ExitDao getExitData() {
        return exitData;
    }

    public void setThirdShowState(int thirdShowState) {
        this.thirdShowState = thirdShowState;
    }

    public void setExitData(ExitDao exitData) {
        this.exitData = exitData;
    }

    public void setNotice(Notice notice) {
        this.notice = notice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
    }

    public boolean isUseVoucher() {
        return useVoucher;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public List<String> getDomains() {
        return domains;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPhone() {
        return phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInstallApp() {
        return installApp;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Notice getNotice() {
        return notice;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getQq() {
        return qq;
    }

    public void setUpAppData(String upAppData) {
        this.upAppData = upAppData;
    }

    public String getUserName() {
        return userName;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getPassword() {
        return password;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns the same installApp field as getInstallApp, so the two always agree.
     */
    public String getInstallAppLink() {
        return installApp;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpAppData() {
        return upAppData;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getPrivacy() {
        return privacy;
    }

    public int getThirdShowState() {
        return thirdShowState;
    }

    @Override
    public String toString() {
        // Covers the fields up to useVoucher; exitData, thirdShowState and serviceUrl do not
        // appear in the output.
        return "InitDao{" +
                "QQ='" + qq + '\'' +
                ", phone='" + phone + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", installApp='" + installApp + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", notice=" + notice +
                ", upappdata='" + upAppData + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", domain=" + domains +
                ", agreement='" + agreement + '\'' +
                ", privacy='" + privacy + '\'' +
                ", useVoucher=" + useVoucher +
                '}';
    }
}
