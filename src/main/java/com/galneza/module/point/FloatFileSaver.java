/*
 * Runs as an RxJava OnSubscribe that unpacks a float page archive into a per-package folder under
 * the app's private files directory, then reports "success" or "fail" to one subscriber and
 * completes. When it has a local path, it unzips that asset copy and stores the salted MD5 of that
 * archive as the key. Otherwise it saves the downloaded body and checks it against
 * FloatManager.downloadZkey; only a matching file is unzipped, and then that key is stored.
 * FloatManager.saveFloatFile subscribes it on the io scheduler.
 */
package com.galneza.module.point;

import android.text.TextUtils;

import com.galneza.user.UserManager;
import com.galneza.utils.HashUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ViewUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;

class FloatFileSaver implements Observable.OnSubscribe<String> {
    final FloatManager manager;
    final String localFilePath;
    final String accountUrl;
    final ResponseBody body;

    FloatFileSaver(FloatManager manager,
                   String localFilePath,
                   String accountUrl,
                   ResponseBody body) {
        this.manager =manager;
        this.localFilePath = localFilePath;
        this.accountUrl = accountUrl;
        this.body = body;
    }

    public void saveAndNotify(Subscriber<? super String> subscriber) {
        // "user" is the fallback folder name when hashing the package name throws, so a target
        // path is always built.
        String packageName = "user";
        try {
            packageName = HashUtils.md5Hex(manager.context.getPackageName()); // 拿包名
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String folderPath = manager.context.getFilesDir() + File.separator + "49app" + File.separator + packageName;
        // A non-empty local path wins even if a body is present; copyFloatAssets passes a path
        // with a null body, and the download callback passes the reverse.
        if (!TextUtils.isEmpty(localFilePath)) { // 预打包在assets的zip集
            File down = new File(folderPath);
            try {
                // The old folder is removed before unzipping so files from an earlier archive
                // cannot mix with the new ones.
                ViewUtils.deleteRecursively(down); // 删除旧的
                ViewUtils.unzip(localFilePath, folderPath); // 解压到文件夹

                String zkey = manager.computeFileMd5(localFilePath); // 得到正确key
                UserManager.getInstance().setZkey(zkey);

                subscriber.onNext("success");
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        } else {
            // For example, "a/b/pack.zip" gives "pack.zip"; with no slash, lastIndexOf returns -1,
            // so the start is 0 and the whole string is kept.
            String fileName = accountUrl.substring(accountUrl.lastIndexOf("/") + 1); // 截取最后用来做文件名
            Logger.logDebug("fileName=" + fileName);
            String filePath = ViewUtils.saveBodyToFile(fileName, body);
            if (manager.verifyFileChecksum(filePath)) { // 该md5的文件校验
                File down = new File(folderPath); // 删除旧的
                try {
                    ViewUtils.deleteRecursively(down);
                    ViewUtils.unzip(filePath, folderPath); // 解压
                    // The key is stored only after a successful unzip, so a failed extraction
                    // keeps the previous key.
                    UserManager.getInstance().setZkey(manager.downloadZkey);

                    subscriber.onNext("success");
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            } else {
                // A checksum mismatch goes out as an ordinary "fail" value rather than an error,
                // and the stream then completes normally.
                subscriber.onNext("fail");
            }
        }

        subscriber.onCompleted();
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        saveAndNotify(subscriber);
    }
}
