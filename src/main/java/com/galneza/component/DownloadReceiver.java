/*
 * Reacts to DownloadManager broadcasts. When a download finishes, it looks up that download's
 * local file and passes it to the APK installer. It then tells ViewUtils the download ended and
 * raises AppConfig.pendingThirdPartyLogin, a flag that LoginAcivity clears when a third-party
 * login result with request code 100 arrives.
 */
package com.galneza.component;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import com.galneza.config.AppConfig;
import com.galneza.utils.ViewUtils;

public class DownloadReceiver extends BroadcastReceiver {
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("=====", "下载的IDonReceive: "
				+ intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
		DownloadManager dm = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			DownloadManager.Query query = new DownloadManager.Query();
			// When the id extra is missing, this falls back to id 0; if no row matches,
			// moveToFirst returns false and nothing is installed.
			query.setFilterById(intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0));
			Cursor c = dm.query(query);
			if (c.moveToFirst()) {
				String filename = c
						.getString(c
								.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
				// A null local filename means no file path was recorded, so nothing is installed
				// and the flag stays as it was.
				if (filename != null) {
					Log.d("=====", "下载完成的文件名为：" + filename);
					ViewUtils.installApk(context, filename);
					ViewUtils.onDownloadComplete();
					AppConfig.pendingThirdPartyLogin = true;
				}
			}
			// The cursor is closed whether or not a row was found.
			c.close();
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent
				.getAction())) {
			long[] ids = intent
					.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
		}
	}
}
