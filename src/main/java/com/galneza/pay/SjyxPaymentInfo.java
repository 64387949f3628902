package com.galneza.pay;

/**
 * 游戏方传入的支付信息
 */
public class SjyxPaymentInfo {
	private int appId;
	private String appKey;
	private String agent;
	private String serverId;
	private String oritation;
	private String billNo;
	private String amount;
	private String extraInfo;
	private String subject;
	private String uid;
	private String isTest;
	private String gameMoney;
	private int multiple;
	private String rolename;
	private String level;
	private String gameuid;
	private String roleid;
	private String productname;
	private String productId;

	public int getAppId() { return appId; }
	public void setAppId(int appId) { this.appId = appId; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public String getAgent() { return agent; }
	public void setAgent(String agent) { this.agent = agent; }
	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public String getOritation() { return oritation; }
	public String getBillNo() { return billNo; }
	public void setBillNo(String billNo) { this.billNo = billNo; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public String getExtraInfo() { return extraInfo; }
	public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
	public String getSubject() { return subject; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getIsTest() { return isTest; }
	public String getGameMoney() { return gameMoney; }
	public void setGameMoney(String gameMoney) { this.gameMoney = gameMoney; }
	public int getMultiple() { return multiple; }
	public void setMultiple(int multiple) { this.multiple = multiple; }
	public String getRolename() { return rolename; }
	public void setRolename(String rolename) { this.rolename = rolename; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public String getGameuid() { return gameuid; }
	public void setGameuid(String gameuid) { this.gameuid = gameuid; }
	public String getRoleid() { return roleid; }
	public void setRoleid(String roleid) { this.roleid = roleid; }
	public String getProductname() { return productname; }
	public void setProductname(String productname) { this.productname = productname; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
}
