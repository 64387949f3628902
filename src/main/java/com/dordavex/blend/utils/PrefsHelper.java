package com.dordavex.blend.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SharedPreferences 读写，另存一份旧版账号列表(account/password/uid)
 */
public class PrefsHelper {

	private static final String USERS_PREF = "sj_users";
	private static final String USERS_KEY = "users";

	private Context context;

	public PrefsHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putString(String pref, String key, String value) {
		prefs(pref).edit().putString(key, value).apply();
	}

	public String getString(String pref, String key) {
		return prefs(pref).getString(key, "");
	}

	public void putInt(String pref, String key, int value) {
		prefs(pref).edit().putInt(key, value).apply();
	}

	public int getInt(String pref, String key, int defValue) {
		return prefs(pref).getInt(key, defValue);
	}

	public void saveUser(String account, String password, String uid) {
		List<HashMap<String, String>> users = getUsers();
		for (int i = users.size() - 1; i >= 0; i--) {
			if (account.equals(users.get(i).get("account"))) {
				users.remove(i);
			}
		}
		HashMap<String, String> user = new HashMap<>();
		user.put("account", account);
		user.put("password", password);
		user.put("uid", uid);
		users.add(0, user);
		putString(USERS_PREF, USERS_KEY, new Gson().toJson(users));
	}

	public List<HashMap<String, String>> getUsers() {
		List<HashMap<String, String>> users = new Gson().fromJson(getString(USERS_PREF, USERS_KEY),
				new TypeToken<ArrayList<HashMap<String, String>>>() {
				}.getType());
		return users == null ? new ArrayList<HashMap<String, String>>() : users;
	}
}
