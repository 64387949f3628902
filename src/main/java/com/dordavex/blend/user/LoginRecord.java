/*
 * Holds one saved login: account, password and uid, with remembered and verified flags. toString
 * gives the account:password:uid form that LoginFileStore writes and UserManager2 splits back on
 * ':'. The flags are not in that form, so they are lost when records pass through the file, while
 * Gson JSON carries every public field.
 */
package com.dordavex.blend.user;

public class LoginRecord {
	public String account;
	public String password;
	public String uid;

	public boolean remembered = false;
	public boolean verified = false;

	public LoginRecord() {
	}

	public LoginRecord(String account, String password, String uid) {
		super();
		this.account = account;
		this.password = password;
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setRemembered(boolean remembered) {
		this.remembered = remembered;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean getRemembered() {
		return remembered;
	}

	public boolean isVerified() {
		return verified;
	}

	@Override
	public String toString() {
		return this.account + ":" + this.password + ":" + this.uid;
	}
}
