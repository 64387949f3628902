package com.dordavex.blend.common;

/**
 * 用户登出(切换账号)回调
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
