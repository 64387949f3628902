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
 * 版本更新对话框：强制更新时不显示"下次再说"
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private String message;
    private boolean force;
    private DialogInterface.OnClickListener listener;
    private Button updateButton;

    public UpdateDialog(Context context, int theme, String message, boolean force,
                        DialogInterface.OnClickListener listener) {
        super(context, theme);
        this.message = message;
        this.force = force;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_update"));
        ((TextView) findViewById(ResourceUtils.getIdRes(getContext(), "result_updata"))).setText(message);
        updateButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "button_updata"));
        Button laterButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "next_button_updata"));
        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        if (force) {
            laterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, v == updateButton ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
        }
    }
}
