package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 公告弹框：标题、内容和一个确定按钮
 */
public class NoticeDialog extends Dialog implements View.OnClickListener {
    private final String message;
    private final String title;
    private final DialogButtonListener listener;

    public NoticeDialog(Context context, String message, DialogButtonListener listener) {
        this(context, message, "公告", listener);
    }

    public NoticeDialog(Context context, String message, String title, DialogButtonListener listener) {
        super(context, ResourceUtils.getStyleRes(context, "Sj_MyDialog"));
        this.message = message;
        this.title = title;
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_pe_exit"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_Title"))).setText(title);
        TextView messageText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_msg"));
        messageText.setText(TextUtils.isEmpty(message) ? "" : message);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_accept")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_cancel")).setVisibility(View.GONE);
    }
}
