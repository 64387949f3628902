package com.dordavex.blend.common;

/**
 * 登录、充值结果回调
 */
public class ApiListenerInfo {
	public void onSuccess(Object obj) {
	}
}
