package com.galneza.remote.bean;

/**
 * 微信支付订单，交给游戏盒子完成支付
 */
public class PayOrder {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String appid;
    private String packageName;
    private String downloadUrl;

    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
    public String getAppid() { return appid; }
    public String getPackageName() { return packageName; }
    public String getDownloadUrl() { return downloadUrl; }
}
