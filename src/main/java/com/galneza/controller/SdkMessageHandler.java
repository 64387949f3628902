/*
 * Dispatches messages on the looper it was built with, using msg.what to choose the target.
 * Results go to SjyxSDK.apiListener. A logout goes to SjyxSDK.userListener and then to
 * dismissDialog on the SDK's dialogQueue. A login result goes to handleLoginResult. Three other
 * codes enqueue msg.obj on dialogQueue for the current user, with type 2, 1 or 3. The outer catch
 * prints every exception, so nothing escapes handleMessage.
 */
package com.galneza.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galneza.remote.bean.NoticeInfo;
import com.galneza.remote.model.BaseData;
import com.galneza.user.UserManager;
import com.galneza.utils.Logger;

class SdkMessageHandler extends Handler {
    final SjyxSDK sdk;

    SdkMessageHandler(SjyxSDK sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Codes not listed fall to default and are ignored.
            switch (msg.what) {
                case 1:
                    if (SjyxSDK.apiListener != null) {
                        SjyxSDK.apiListener.onSuccess(msg.obj);
                    } else {
                        Logger.logInfo("listener is null");
                    }
                    break;
                case 2:
                    // This does the same dispatch as case 1, but an exception from onSuccess is
                    // caught and printed here instead of by the outer catch.
                    try {
                        if (SjyxSDK.apiListener != null) {
                            SjyxSDK.apiListener.onSuccess(msg.obj);
                        } else {
                            Logger.logInfo("listener is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        if (SjyxSDK.userListener != null) {
                            SjyxSDK.userListener.onLogout(msg.obj);
                        } else {
                            Logger.logInfo("listener is null");
                        }
                        // dismissDialog runs whether or not a user listener is registered.
                        if (sdk.dialogQueue != null) {
                            sdk.dialogQueue.dismissDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If onLogout throws, the dismiss is still attempted.
                        sdk.dialogQueue.dismissDialog();
                    }
                    break;
                case 49001:
                    // Payloads that are not BaseData are ignored.
                    if (msg.obj instanceof BaseData) {
                        sdk.handleLoginResult((BaseData) msg.obj);
                    }
                    break;
                case 491001:
                    // Only NoticeInfo payloads are enqueued for this code. The next two codes
                    // enqueue msg.obj without a type check. A failure to get the current user is
                    // caught by the outer catch.
                    if (msg.obj instanceof NoticeInfo) {
                        sdk.dialogQueue.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentUser().getUserId(), 2, msg.obj);
                    }
                    break;
                case 491002:
                    sdk.dialogQueue.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentUser().getUserId(), 1, msg.obj);
                    break;
                case 491003:
                    sdk.dialogQueue.enqueueForUser(sdk.activity, UserManager.getInstance().getCurrentUser().getUserId(), 3, msg.obj);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
