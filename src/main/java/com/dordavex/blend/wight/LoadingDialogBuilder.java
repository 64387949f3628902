package com.dordavex.blend.wight;

import android.content.Context;

public class LoadingDialogBuilder {
    private Context context;
    private int style;
    private String message;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean cancelVisible;
    private CancelListener2 cancelListener;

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

    /**
     * 取消按钮是否可点
     */
    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * 是否显示取消按钮
     */
    public LoadingDialogBuilder setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    /**
     * 加载框总是显示旋转图标
     */
    public LoadingDialogBuilder setShowProgress(boolean showProgress) {
        return this;
    }

    public LoadingDialogBuilder setCancelListener(CancelListener2 cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public LoadingDialog build() {
        LoadingDialog dialog = new LoadingDialog(context, style, message, cancelable, cancelListener, cancelVisible);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
