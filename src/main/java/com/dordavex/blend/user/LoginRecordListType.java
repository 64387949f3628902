/*
 * Carries the generic type ArrayList<LoginRecord> so Gson can rebuild the stored JSON list in
 * UserManager2.
 */
package com.dordavex.blend.user;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LoginRecordListType extends TypeToken<ArrayList<LoginRecord>> {
	final UserManager2 manager;

	LoginRecordListType(UserManager2 userManager2) {
		this.manager = userManager2;
	}
}
