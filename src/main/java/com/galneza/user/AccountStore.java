package com.galneza.user;

import android.os.Environment;

import com.galneza.utils.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;

/**
 * 旧版本 SDK 在存储卡上保存的设备账号(CID)：
 * 49app/cidlogin_&lt;appId&gt;.json = {账号: {"cid", "cidToken", "userName", "time"}}
 */
public class AccountStore {
	private final File file;

	public AccountStore(String appId) {
		file = new File(Environment.getExternalStorageDirectory(), "49app/cidlogin_" + appId + ".json");
	}

	private JSONObject read() {
		if (!file.exists()) {
			return new JSONObject();
		}
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] bytes = new byte[(int) file.length()];
			int n = in.read(bytes);
			in.close();
			return new JSONObject(new String(bytes, 0, Math.max(n, 0), "UTF-8"));
		} catch (Exception e) {
			Logger.printException(e);
			return new JSONObject();
		}
	}

	public String[] getAccounts() {
		JSONObject accounts = read();
		if (accounts.length() == 0) {
			return null;
		}
		String[] names = new String[accounts.length()];
		Iterator<String> keys = accounts.keys();
		for (int i = 0; keys.hasNext(); i++) {
			names[i] = keys.next();
		}
		return names;
	}

	public String getAccount(String name) {
		JSONObject account = read().optJSONObject(name);
		return account == null ? null : account.toString();
	}

	public long getLastLoginTime(String name) {
		JSONObject account = read().optJSONObject(name);
		return account == null ? 0 : account.optLong("time");
	}

	public void clear() {
		file.delete();
	}
}
