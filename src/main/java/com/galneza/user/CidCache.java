package com.galneza.user;

import android.content.Context;

import com.galneza.utils.AppCacheStore;

/**
 * 已导入的旧设备账号(CID)标记，未导入时为空
 */
public class CidCache {
	private final AppCacheStore store;

	public CidCache(Context context) {
		store = new AppCacheStore(context);
	}

	public String getToken(String cid) {
		return store.getString("cidlogin", "cid" + cid);
	}
}
