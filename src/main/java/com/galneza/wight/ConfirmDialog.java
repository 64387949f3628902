package com.galneza.wight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 确认弹框：提示内容，取消和确定两个按钮
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private final ConfirmDialogListener listener;
    private final String message;

    public ConfirmDialog(Activity activity, ConfirmDialogListener listener, String message) {
        super(activity, ResourceUtils.getStyleRes(activity, "Sj_MyDialog"));
        this.listener = listener;
        this.message = message;
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdRes(getContext(), "btn_accept")) {
            listener.onConfirm(this);
        } else {
            listener.onCancel(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_pe_exit"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_Title"))).setText("提示");
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_msg"))).setText(message);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_accept")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_cancel")).setOnClickListener(this);
    }
}
