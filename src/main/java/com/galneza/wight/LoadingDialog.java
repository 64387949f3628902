package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 加载中弹框，可带取消按钮
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    private String message;
    private boolean showProgress;
    private boolean showCancel;
    private ViewClickListener listener;
    private TextView messageText;
    private View progressView;

    LoadingDialog(Context context, int themeResId, String message, boolean showProgress, boolean showCancel,
                  ViewClickListener listener) {
        super(context, themeResId);
        this.message = message;
        this.showProgress = showProgress;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageText != null) {
            messageText.setText(message);
        }
    }

    public void setProgressVisible(boolean visible) {
        this.showProgress = visible;
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_loading"));
        Button cancelButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "cancel_btn"));
        messageText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_login"));
        progressView = findViewById(ResourceUtils.getIdRes(getContext(), "img_loading"));
        cancelButton.setOnClickListener(this);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        setMessage(message);
        setProgressVisible(showProgress);
    }
}
