package com.dordavex.blend.common;

/**
 * 退出结果回调
 */
public interface ExitListener {
	void ExitSuccess(String result);

	void fail(String error);
}
