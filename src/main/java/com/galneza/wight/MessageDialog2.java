package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 安装游戏盒子提示：安装、取消、立即登录
 */
public class MessageDialog2 extends Dialog implements View.OnClickListener {
    private final String message;
    private final ClickListener listener;

    public MessageDialog2(Context context, String message, ClickListener listener) {
        super(context, ResourceUtils.getStyleRes(context, "Sj_MyDialog"));
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjmsg_result"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "result"))).setText(message);
        findViewById(ResourceUtils.getIdRes(getContext(), "resultbutton")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "resultbutton_e")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "loginbutton")).setOnClickListener(this);
    }
}
