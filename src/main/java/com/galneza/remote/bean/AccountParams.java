package com.galneza.remote.bean;

/**
 * 用户中心网页获取的账号参数
 */
public class AccountParams {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
}
