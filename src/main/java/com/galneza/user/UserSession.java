package com.galneza.user;

/**
 * 一条登录记录，也是当前登录用户
 */
public class UserSession {
	public String username;
	public String password;
	public String uid;
	public transient boolean loggedIn;
	transient boolean registered;

	public UserSession(String username, String password, String uid) {
		this.username = username;
		this.password = password;
		this.uid = uid;
	}

	public String getUserId() {
		return uid;
	}

	public String getUserName() {
		return username;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
}
