/*
 * Opens a finished DownloadManager download. On a completion broadcast addressed to this app's
 * package, it looks up the file's URI and MIME type by download id and starts an ACTION_VIEW
 * activity for the file.
 */
package com.galneza.module;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galneza.utils.Logger;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with another action or package are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && context.getPackageName().equals(intent.getPackage())) {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri =dManager.getUriForDownloadedFile(downloadApkId);
            String type = dManager.getMimeTypeForDownloadedFile(downloadApkId);
            // An id of 0 means the extra was missing, since 0 is the default passed above; that
            // case is only logged.
            if (downloadApkId == 0) {
                Logger.logError("downLoad id is "+downloadApkId);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(uri,type);
                // NEW_TASK is needed to start an activity from a receiver context, and the read
                // grant lets the viewer open the content URI.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                   context.startActivity(i);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
