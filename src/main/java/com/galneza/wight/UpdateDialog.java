package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 版本更新弹框，强制更新时不显示“下次再说”
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final String content;
    private final boolean force;
    private final UpdateButtonListener listener;

    public UpdateDialog(Context context, int style, String content, boolean force, UpdateButtonListener listener) {
        super(context, style);
        this.content = content;
        this.force = force;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getIdRes(getContext(), "button_updata")) {
            listener.onUpdateClick(v);
        } else {
            listener.onCancelClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_update"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "result_updata"))).setText(content);
        findViewById(ResourceUtils.getIdRes(getContext(), "button_updata")).setOnClickListener(this);
        View later = findViewById(ResourceUtils.getIdRes(getContext(), "next_button_updata"));
        later.setOnClickListener(this);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
    }
}
