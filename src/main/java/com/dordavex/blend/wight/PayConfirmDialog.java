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
 * 关闭充值页面前的确认
 */
public class PayConfirmDialog extends Dialog implements View.OnClickListener {
    private DialogInterface.OnClickListener listener;
    private String message;
    private Button confirmButton;

    public PayConfirmDialog(Context context, DialogInterface.OnClickListener listener, String message) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_pe_exit"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_msg"))).setText(message);
        confirmButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_accept"));
        confirmButton.setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(this, v == confirmButton ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
    }
}
