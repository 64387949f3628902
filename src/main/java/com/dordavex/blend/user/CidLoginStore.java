/*
 * Marks a cid as seen by storing "1" in the "cidlogin" preferences under "cid" plus the cid, and
 * getCid reads that same key back.
 */
package com.dordavex.blend.user;

import android.content.Context;

import com.dordavex.blend.utils.PrefsHelper;

public class CidLoginStore {
	private PrefsHelper prefs;

	private static final String PREF_NAME = "cidlogin";
	public static final String CID_KEY = "cid";

	public CidLoginStore(Context context) {
		prefs = new PrefsHelper(context);
	}

	public void saveCid(String cid) {
		prefs.putString(PREF_NAME, CID_KEY + cid, "1");
	}

	public String getCid(String cid) {
		return prefs.getString(PREF_NAME, CID_KEY + cid);
	}

}
