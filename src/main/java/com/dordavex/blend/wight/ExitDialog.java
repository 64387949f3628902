/*
 * Asks for exit confirmation in a dialog whose three views report clicks to an ExitListener: exit,
 * cancel and an advertisement image. The image address and the ad target are read from the
 * "saveExitDialogUrl" preferences under the keys "exitImg" and "exitUrl". The content view is
 * inflated in the constructor but is attached and wired only in onCreate. The dialog never
 * dismisses itself, so closing is left to the listener.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.remote.image.ImageLoader;
import com.galneza.remote.image.LoadMode;
import com.dordavex.blend.utils.EventTracker;
import com.galneza.utils.ResourceUtils;

/**
 * 退出确认对话框，可显示保存的广告图片
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    Button exitButton;
    Button cancelButton;
    ImageView exitImage;
    private ExitListener listener;
    private Context context;
    private View contentView;
    public ImageLoader imageLoader;
    private SharedPreferences preferences;

    public ExitDialog(Context context, ExitListener listener) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context, "sjdialog_exit", "layout"), null);
        imageLoader = ImageLoader.getInstance(3, LoadMode.LIFO);
        preferences = context.getSharedPreferences("saveExitDialogUrl", Context.MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and compared with the clicked view's id. Every
        // branch does nothing when no listener is set.
        if (v.getId() == ResourceUtils.getResourceId(getContext(), "dialog_exit", "id")) {
            if (listener != null) {
                listener.onExit(this);
            }
        } else if (v.getId() == ResourceUtils.getResourceId(getContext(), "dialog_cancel", "id")) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (v.getId() == ResourceUtils.getResourceId(getContext(), "iv_exit", "id")) {
            if (listener != null) {
                // The ad click is tracked and forwarded only when a non-empty target URL has been
                // saved. With none saved, tapping the image does nothing.
                String url = preferences.getString("exitUrl", "");
                if (!TextUtils.isEmpty(url)) {
                    EventTracker.getInstance().track("dialog_advertisement_click", url);
                    listener.onAdClick(this, url);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(contentView);

        exitButton = (Button) findViewById(ResourceUtils.getResourceId(context, "dialog_exit", "id"));
        cancelButton = (Button) findViewById(ResourceUtils.getResourceId(context, "dialog_cancel", "id"));
        exitImage = (ImageView) findViewById(ResourceUtils.getResourceId(context, "iv_exit", "id"));

        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        exitImage.setOnClickListener(this);


        // With no saved image address, the image view keeps whatever the layout gives it.
        String url = preferences.getString("exitImg", "");
        if (!TextUtils.isEmpty(url)) {
            imageLoader.loadImage(url, exitImage, true);
        }


    }

}
