/*
 * A plain holder for a user id, session id, user name, password, token and phone, with a getter
 * and a setter for each. All six start null and change only through the setters; nothing here
 * checks them or links them together.
 */
package com.dordavex.blend.api.bean;

public class SessionDao {
	private String userId;
	private String sessionId;
	private String userName;
	private String password;
	private String token;
	private String phone;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
