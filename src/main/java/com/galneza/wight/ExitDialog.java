package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galneza.remote.image.ImageLoader;
import com.galneza.utils.ResourceUtils;

/**
 * 退出确认对话框，可显示保存的广告图片
 */
public class ExitDialog extends Dialog implements View.OnClickListener {
    private final ExitDialogCallback callback;
    private final SharedPreferences preferences;

    public ExitDialog(Context context, ExitDialogCallback callback) {
        super(context, ResourceUtils.getStyleRes(context, "Sj_MyDialog"));
        this.callback = callback;
        preferences = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getIdRes(getContext(), "dialog_exit")) {
            callback.onConfirm(this);
        } else if (id == ResourceUtils.getIdRes(getContext(), "dialog_cancel")) {
            callback.onCancel(this);
        } else {
            String url = preferences.getString("exitUrl", "");
            if (!TextUtils.isEmpty(url)) {
                callback.onLinkClick(this, url);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_exit"));
        findViewById(ResourceUtils.getIdRes(getContext(), "dialog_exit")).setOnClickListener(this);
        findViewById(ResourceUtils.getIdRes(getContext(), "dialog_cancel")).setOnClickListener(this);
        ImageView exitImage = (ImageView) findViewById(ResourceUtils.getIdRes(getContext(), "iv_exit"));
        exitImage.setOnClickListener(this);
        ImageLoader.getInstance().loadImage(preferences.getString("exitImg", ""), exitImage, true);
    }
}
