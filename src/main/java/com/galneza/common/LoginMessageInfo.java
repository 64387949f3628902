package com.galneza.common;

/**
 * 登录结果，result 为 "success" 表示登录成功
 */
public class LoginMessageInfo {
	private String result;
	private String message;
	private String userName;
	private String uid;
	private String timestamp;
	private String sign;
	private String token;

	public LoginMessageInfo(String result, String message, String userName, String uid, String timestamp,
			String sign, String token) {
		this.result = result;
		this.message = message;
		this.userName = userName;
		this.uid = uid;
		this.timestamp = timestamp;
		this.sign = sign;
		this.token = token;
	}

	public String getResult() { return result; }
	public String getMessage() { return message; }
	public String getUserName() { return userName; }
	public String getUid() { return uid; }
	public String getTimestamp() { return timestamp; }
	public String getSign() { return sign; }
	public String getToken() { return token; }
}
