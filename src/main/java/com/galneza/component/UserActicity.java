/*
 * Hosts the user-center web fragment for a requested tab, which getCreateIntent passes under the
 * "tab" extra. onCreate registers a DownloadCompleteReceiver for download-complete broadcasts for
 * as long as the activity lives. After recreation it reuses the fragment restored in contentFrame;
 * otherwise it creates one for the tab, and either way installs it with a replace. onDestroy
 * unregisters the receiver.
 */
package com.galneza.component;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.galneza.module.BaseActivity;
import com.galneza.module.DownloadCompleteReceiver;
import com.galneza.module.user.fragment.UserWebfragmentV2;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

public class UserActicity extends BaseActivity {

	DownloadCompleteReceiver receiver;
	UserWebfragmentV2 userWebfragment;


	public static Intent getCreateIntent(Context c, String tab) {
		Intent intent = new Intent(c, UserActicity.class);
		intent.putExtra("tab", tab);
		return intent;
	}


	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(this, "sjactivity_base", "layout");
	}


	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		receiver = new DownloadCompleteReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// This registration pairs with unregisterReceiver in onDestroy. Dropping the register
		// makes that call throw IllegalArgumentException, and dropping the unregister leaks the
		// receiver.
		registerReceiver(receiver, filter);

		// The window resizes when the keyboard opens, and the keyboard starts hidden.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (savedInstanceState != null) {
			Logger.logInfo("savedInstanceState isn null");
			// The cast assumes contentFrame holds a UserWebfragmentV2; any other fragment there
			// throws ClassCastException. If no fragment is found, the result is null and a new one
			// is created below.
			userWebfragment = (UserWebfragmentV2) getFragmentManager().findFragmentById(ResourceUtils.getResourceId(this, "contentFrame", "id"));
		}

		if (userWebfragment == null) {
			Logger.logInfo("userWebfragment is null");
			userWebfragment = UserWebfragmentV2.newInstance(getIntent().getStringExtra("tab"));
		}
		// The replace runs even for a reused fragment. The intent's tab only affects a newly
		// created fragment.
		replaceFragmentToActivity(getFragmentManager(), userWebfragment, ResourceUtils.getResourceId(this, "contentFrame",
				"id"));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

}
