package com.h5.bean;

/**
 * 游戏页发起的支付参数(json)
 */
public class PayInfo {
	public String amount;
	public String billno;
	public String extraInfo;
	public String productname;
	public String serverid;
	public String rolename;
	public String level;
	public String roleid;
	public String gameuid;
	public String productid;
}
