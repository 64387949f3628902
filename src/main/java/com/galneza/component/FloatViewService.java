/*
 * Hosts one floating view for as long as the service is bound. onBind builds a FloatViewV2 from
 * the FloatConfig passed under the "Float" extra and returns a local binder, through which callers
 * reach the service. Callers then use showFloat, hideFloat, updateFloat and destroyFloat, each of
 * which does nothing while no view exists. onDestroy tears the view down.
 */
package com.galneza.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galneza.module.point.FloatViewV2;
import com.galneza.remote.bean.FloatConfig;
import com.galneza.utils.Logger;

public class FloatViewService extends Service {
	private int menuNum;
	private FloatViewV2 mFloatView;

	public void destroyFloat() {
		if (mFloatView != null) {
			mFloatView.destroy();
		}
		mFloatView = null;
	}

	public void hideFloat() {
		if (mFloatView != null) {
			mFloatView.hideFloat();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		FloatConfig floatConfig = (FloatConfig) intent
				.getSerializableExtra("Float");

		// Without a "Float" extra no view is created or replaced, but a binder is still returned.
		if (floatConfig != null) {
			// A view left from an earlier bind has its children removed and is dropped before the
			// new one is built.
			if (mFloatView != null) {
				mFloatView.removeAllViews();
				mFloatView = null;
			}
			Logger.logDebug("onBind" + floatConfig.toString());
			mFloatView = new FloatViewV2(this, floatConfig.redpointShow,floatConfig.msgShow);
		}
		return new FloatViewServiceBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyFloat();
	}


	public void showFloat() {
		if (mFloatView != null) {
			mFloatView.showFloat();
		}
	}

	public void updateFloat(FloatConfig floatConfig) {
		if (mFloatView != null) {
			// The config's fields are read directly, so a null config throws whenever a view
			// exists.
			mFloatView.setRedPointAndTips(floatConfig.redpointShow,floatConfig.msgShow);
		}
	}

	/**
	 * 悬浮窗服务的本地绑定
	 */
	public static class FloatViewServiceBinder extends Binder {
		private final FloatViewService service;

		FloatViewServiceBinder(FloatViewService service) {
			this.service = service;
		}

		public FloatViewService getService() {
			return service;
		}
	}
}
