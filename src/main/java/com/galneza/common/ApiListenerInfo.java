package com.galneza.common;

/**
 * 登录、支付结果回调
 */
public class ApiListenerInfo {
	public void onSuccess(Object obj) {
	}
}
