package com.h5.bean;

/**
 * 游戏页上报的角色数据(json)
 */
public class ExtInfo {
	public String sceneid;
	public String roleid;
	public String rolename;
	public String rolelevel;
	public String zoneid;
	public String zonename;
	public String blance;
	public String vip;
	public String partyname;
	public long role_create_time;
	public long role_update_time;
}
