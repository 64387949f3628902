/*
 * Singleton that holds the recent logins, newest first and capped at five, plus the current login,
 * and saves the list as Gson JSON in the SJ_USERMANEGER preferences. init must run first, since it
 * builds the PrefsHelper and LoginFileStore the other methods use. getRecords fills the in-memory
 * list from preferences, then from a one-time migration of prefs.getUsers, then from the
 * LoginFileStore file. backupRecords copies the preferences list into that file.
 */
package com.dordavex.blend.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordavex.blend.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserManager2 {

	private int maxRecords = 5;

	// prefs
	// sj_user - json
	// sj_first - int

	private static final String SOCIAL_KEY = "sociallogin";
	private static final String PREF_NAME = "SJ_USERMANEGER";
	private static final String FIRST_KEY = "sj_first";
	private static final String USER_KEY = "sj_user";

	/**
	 * In-memory cache; getRecords reloads from storage only while it is empty, and insertRecord
	 * and removeRecord write it back to preferences after each change.
	 */
	private List<LoginRecord> records = null;
	private LoginRecord current = null;

	private static UserManager2 instance = null;

	private Context appContext;
	private Gson gson = new Gson();
	LoginFileStore fileStore;
	PrefsHelper prefs;

	private UserManager2() {
		records = new ArrayList<LoginRecord>(maxRecords);
	}

	public static UserManager2 getInstance() {
		if (instance == null) {
			synchronized (UserManager2.class) {
				if (instance == null) {
					instance = new UserManager2();
				}
			}
		}

		return instance;
	}

	/**
	 * Returns null for an empty list without writing or marking, so migration is tried again on
	 * the next load. Otherwise it saves the list as JSON, sets FIRST_KEY so isFirstLaunch turns
	 * false, and returns copies holding uid, account and password.
	 */
	private List<LoginRecord> storeRecords(List<LoginRecord> list) {
		if (list == null || list.size() == 0)
			return null;
		List<LoginRecord> stored = new ArrayList<LoginRecord>();
		for (LoginRecord oldRecord : list) {
			LoginRecord userInfo = new LoginRecord();
			userInfo.uid = oldRecord.getUid();
			userInfo.account = oldRecord.getAccount();
			userInfo.password = oldRecord.getPassword();
			stored.add(userInfo);
		}
		String json = gson.toJson(list);
		// 999 标记旧账号已迁移
		prefs.putInt(PREF_NAME, FIRST_KEY, 999);
		prefs.putString(PREF_NAME, USER_KEY, json);
		return stored;
	}

	/**
	 * Does nothing when username or uid is empty. Records with the same uid or the same account
	 * are removed, and when the list is full the last record is reused for the new entry at the
	 * head; for example, five records with no match lose the fifth, which comes back first, still
	 * five.
	 */
	private void insertRecord(String username, String password, String uid) {
		if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(uid)) {
			LoginRecord record = null;
			if (records.size() > 0) {
				List<LoginRecord> removeList = new ArrayList<LoginRecord>();
				removeList.addAll(records);
				for (int i = 0, l = records.size(); i < removeList.size(); i++) {
					if (!TextUtils.isEmpty(uid)
							&& !TextUtils.isEmpty(removeList.get(i).uid)
							&& uid.equals(removeList.get(i).uid)) {
						removeList.remove(i--);
					} else if (!TextUtils.isEmpty(username)
							&& username.equals(removeList.get(i).account)) {
						removeList.remove(i--);
					}
				}
				records.clear();
				records.addAll(removeList);
			}
			if (records.size() >= maxRecords) {
				record = records.remove(records.size() - 1);
			} else {
				record = new LoginRecord();
			}
			record.uid = uid;
			record.account = username;
			record.password = password;
			records.add(0, record);
			String json = gson.toJson(records);
			prefs.putString(PREF_NAME, USER_KEY, json);
		}
	}

	/**
	 * Returns null both when nothing is stored and when the parsed list is empty, so callers need
	 * only one check. prefs is built from appContext if init has not set it.
	 */
	private List<LoginRecord> loadFromPrefs() {
		if (prefs == null) {
			prefs = new PrefsHelper(appContext);
		}
		String json = prefs.getString(PREF_NAME, USER_KEY);
		if (TextUtils.isEmpty(json))
			return null;

		LoginRecordListType type = new LoginRecordListType(this);
		List<LoginRecord> list = gson.fromJson(json, type.getType());
		if (list != null && list.size() > 0) {
			return list;
		} else {
			return null;
		}
	}

	/**
	 * Splits the file text on '#' and ':' and keeps only pieces with exactly three fields. It
	 * gives an empty list when there is no content.
	 */
	private List<LoginRecord> loadLegacyRecords() {
		List<LoginRecord> list = new ArrayList<LoginRecord>();
		String content = fileStore.read();
		if (!TextUtils.isEmpty(content)) {
			String[] oldRecords = content.split("#");
			for (String s : oldRecords) {
				String[] oldRecord = s.split(":");
				if (oldRecord.length == 3) {
					list.add(new LoginRecord(oldRecord[0], oldRecord[1],
							oldRecord[2]));
				}
			}
		}
		return list;

	}

	/**
	 * position indexes the list from getRecords; ArrayList.remove throws for an out-of-range value
	 * before anything is saved.
	 */
	public void removeRecord(int position) {
		if (records != null) {
			records.remove(position);
			String json = gson.toJson(records);
			prefs.putString(PREF_NAME, USER_KEY, json);
		}
	}

	/**
	 * Keeps the application context rather than the passed one, and creates each helper only once,
	 * so repeat calls keep the existing instances.
	 */
	public void init(Context context) {
		appContext = context.getApplicationContext();
		if (prefs == null) {
			prefs = new PrefsHelper(appContext);
		}
		if (fileStore == null) {
			fileStore = new LoginFileStore();
		}
	}

	/**
	 * Passes a null uid, so saveLogin only updates current and adds nothing to the saved list.
	 */
	public void saveAccount(String account, String password) {
		if ("".equals(account) || "".equals(password))
			return;

		saveLogin(account, password, null);
	}

	/**
	 * Only empty strings are rejected here. With a non-null uid the login is also put at the head
	 * of the list and passed to prefs.saveUser; insertRecord still skips it if uid is empty.
	 */
	public void saveLogin(String account, String password, String uid) {
		if ("".equals(account) || "".equals(password))
			return;
		if (current == null)
			current = new LoginRecord();

		setCurrent(account, uid, password);
		if (uid != null && !"".equals(account)) {
			insertRecord(account, password, uid);
			prefs.saveUser(account, password, uid);
		}
	}

	public void setSocialLogin(int social) {
		if (prefs == null) {
			prefs = new PrefsHelper(appContext);
		}
		prefs.putInt(PREF_NAME, SOCIAL_KEY, social);
	}

	/**
	 * remembered becomes true when a uid is given but is not cleared here, so a later call without
	 * a uid keeps the earlier value.
	 */
	public void setCurrent(String account, String uid, String password) {
		if (current == null)
			current = new LoginRecord();
		current.account = account;
		current.uid = uid;
		current.password = password;
		if (uid != null)
			current.remembered = true;
	}

	/**
	 * Goes through getCurrent, which may load records and replace current as a side effect.
	 */
	public boolean hasAccount() {
		current = getCurrent();
		if (current != null && current.account != null
				&& !"".equals(current.account)) {
			return true;
		}
		return false;
	}

	/**
	 * Uses current if it has an account. Otherwise it returns the head of the cached list without
	 * changing current, else loads records and adopts the first one, else sets current to a new
	 * empty record rather than returning null.
	 */
	public LoginRecord getCurrent() {
		LoginRecord ret = null;
		if (current != null && !TextUtils.isEmpty(current.account)) {
			ret = this.current;
		} else if (records != null && records.size() > 0) {
			ret = records.get(0);
		} else {
			List<LoginRecord> savedRecords = getRecords();
			if (savedRecords != null && savedRecords.size() != 0) {
				this.current = savedRecords.get(0);
				ret = current;
			} else {
				this.current = new LoginRecord();
				ret = current;
			}
		}
		return ret;
	}

	public boolean isRemembered() {
		return (current != null) ? current.remembered : false;
	}

	/**
	 * Returns null before init. A non-empty cache is returned as is, so changes made in storage
	 * since then are not seen. Otherwise the first source that yields records wins: preferences
	 * JSON, then migration while FIRST_KEY is not 999, then the file.
	 */
	public List<LoginRecord> getRecords() {

		if (prefs == null || fileStore == null) {
			return null;
		}

		if (this.records != null && this.records.size() > 0) {
			return this.records;
		} else {
			this.records.clear();
		}

		List<LoginRecord> list = loadFromPrefs();
		if (list != null && list.size() > 0) {
			records.addAll(list);
		}

		if (records.size() <= 0 && isFirstLaunch()) {
			list = migrateRecords();
			if (list != null && list.size() > 0) {
				records.addAll(list);
			}
		}
		if (records.size() <= 0) {
			List<LoginRecord> fileList = loadLegacyRecords();
			if (fileList != null && fileList.size() > 0) {
				records.addAll(fileList);
			}
		}

		return this.records;
	}

	/**
	 * Builds a record from the account, password and uid entries of each map from prefs.getUsers
	 * and stores them through storeRecords.
	 */
	public List<LoginRecord> migrateRecords() {
		List<LoginRecord> list = new ArrayList<LoginRecord>();
		List<HashMap<String, String>> hashlist = prefs.getUsers();
		for (HashMap<String, String> r : hashlist) {
			list.add(new LoginRecord(r.get("account"), r.get("password"), r
					.get("uid")));
		}
		return storeRecords(list);
	}

	/**
	 * An empty preferences list gives an empty backupList, which saveRecords ignores, leaving the
	 * file as it was.
	 */
	public void backupRecords() {
		List<LoginRecord> backupList = new ArrayList<LoginRecord>();
		List<LoginRecord> storeList = loadFromPrefs();
		if (storeList != null && storeList.size() > 0) {
			backupList.addAll(storeList);
		}
		fileStore.saveRecords(backupList);
	}

	/**
	 * true until storeRecords writes 999; an unset key reads as 0.
	 */
	boolean isFirstLaunch() {
		return (prefs.getInt(PREF_NAME, FIRST_KEY, 0) == 999) ? false : true;
	}

	/**
	 * The social login type is an int under SOCIAL_KEY that reads as 0 when it was never set.
	 */
	public int getSocialLogin() {
		if (prefs == null) {
			prefs = new PrefsHelper(appContext);
		}
		return prefs.getInt(PREF_NAME, SOCIAL_KEY, 0);
	}

}
