package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 提示弹框：内容、取消与前往按钮
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final MessageDialogListener listener;

    public MessageDialog(Context context, String message, MessageDialogListener listener) {
        super(context, ResourceUtils.getStyleRes(context, "Sj_MyDialog"));
        this.message = message;
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(this, v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_pe_exit"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_Title"))).setText("温馨提示");
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_msg"))).setText(message);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_accept")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_cancel")).setOnClickListener(this);
    }
}
