package com.galneza.wight;

import android.content.Context;

/**
 * 构建加载中弹框
 */
public class LoadingDialogBuilder {
    private final Context context;
    private int style;
    private String message = "";
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    private boolean showProgress = true;
    private boolean showCancel;
    private ViewClickListener closeListener;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public LoadingDialogBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public LoadingDialogBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public LoadingDialogBuilder setCloseListener(ViewClickListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context, style, message, showProgress, showCancel, closeListener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
