package com.dordavex.blend.utils;

import android.app.Activity;
import android.content.Context;

import com.galneza.utils.Logger;

/**
 * 页面与事件统计：没有统计服务可接，事件写入日志
 */
public class EventTracker {

	private static EventTracker instance = null;

	public static synchronized EventTracker getInstance() {
		if (instance == null) {
			instance = new EventTracker();
		}
		return instance;
	}

	public static EventTracker getInstance(Context context) {
		return getInstance();
	}

	public void onResume(Activity activity) {
		track("page_resume", activity.getClass().getSimpleName());
	}

	public void onPause(Activity activity) {
		track("page_pause", activity.getClass().getSimpleName());
	}

	public void track(String event) {
		track(event, "");
	}

	public void track(String event, String value) {
		Logger.logInfoWithTag("EventTracker", event + " " + value);
	}
}
