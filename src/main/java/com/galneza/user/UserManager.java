package com.galneza.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的登录记录(最近的在前，最多5条)与当前用户
 */
public class UserManager {
	private static final int MAX_USERS = 5;
	private static final String PREF_NAME = "SJ_USERS";
	private static final String USER_KEY = "sj_user";
	private static final String ZKEY_KEY = "zkey";

	private static UserManager instance = null;
	private final Gson gson = new Gson();
	private SharedPreferences prefs;
	private List<UserSession> users = new ArrayList<>();
	private UserSession current = new UserSession(null, null, null);

	public static UserManager getInstance() {
		if (instance == null) {
			synchronized (UserManager.class) {
				if (instance == null) {
					instance = new UserManager();
				}
			}
		}
		return instance;
	}

	public void initialize(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		List<UserSession> saved = gson.fromJson(prefs.getString(USER_KEY, ""),
				new TypeToken<List<UserSession>>() {}.getType());
		users = saved == null ? new ArrayList<UserSession>() : saved;
	}

	public boolean isLogin() {
		return current.loggedIn;
	}

	public UserSession getCurrentUser() {
		return current;
	}

	public UserSession getState() {
		return current;
	}

	public List<UserSession> getUsers() {
		return new ArrayList<>(users);
	}

	public void saveUser(String username, String password) {
		saveUser(username, password, null);
	}

	/** 保存一条记录；带 uid 时即为登录成功的当前用户 */
	public void saveUser(String username, String password, String uid) {
		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			return;
		}
		for (int i = users.size() - 1; i >= 0; i--) {
			if (username.equals(users.get(i).username)) {
				users.remove(i);
			}
		}
		UserSession session = new UserSession(username, password, uid);
		users.add(0, session);
		while (users.size() > MAX_USERS) {
			users.remove(users.size() - 1);
		}
		store();
		if (uid != null) {
			session.loggedIn = true;
			current = session;
		}
	}

	public void removeUser(int position) {
		users.remove(position);
		store();
	}

	public void logout() {
		current.loggedIn = false;
	}

	public String getZkey() {
		return prefs.getString(ZKEY_KEY, "");
	}

	public void setZkey(String zkey) {
		prefs.edit().putString(ZKEY_KEY, zkey).apply();
	}

	private void store() {
		prefs.edit().putString(USER_KEY, gson.toJson(users)).apply();
	}
}
