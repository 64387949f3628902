/*
 * Single callback that ApkDownloader invokes right after it queues a download with
 * DownloadManager.
 */
package com.galneza.utils;

// 下载任务入队回调接口
public interface DownloadCallback {
    void onDownloadEnqueued();
}
