package com.galneza.common;

/**
 * 注销/切换账号回调
 */
public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
