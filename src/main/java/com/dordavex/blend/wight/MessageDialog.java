package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 公告对话框
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private String message;
    private DialogInterface.OnClickListener listener;

    public MessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "blend_notice_main"));
        setCancelable(false);
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "result_url"))).setText(message);
        ((Button) findViewById(ResourceUtils.getIdRes(getContext(), "close"))).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, BUTTON_POSITIVE);
        }
    }
}
