package com.dordavex.blend.common;

/**
 * 初始化结果回调
 */
public interface InitListener {
	void Success(String result);

	void fail(String error);
}
