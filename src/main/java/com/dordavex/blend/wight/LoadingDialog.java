/*
 * Shows a message with a ClockView animation and an optional cancel button that reports clicks to
 * a CancelListener2. The constructor's settings are applied in onCreate. show starts the animation
 * and dismiss stops it.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

public class LoadingDialog extends Dialog implements View.OnClickListener {

    private ClockView clockView;

    private boolean showCancel;
    private Button cancelButton;// 取消按钮

    private String message;// 提示文字
    private TextView messageText;

    private boolean cancelable;

    private CancelListener2 callback;

    /**
     * Nothing in this file calls this constructor. The package constructor is the one that sets
     * the fields.
     */
    private LoadingDialog(Context context) {
        super(context);

    }

    LoadingDialog(Context context, int themeResId, String message,
                  boolean cancelable, CancelListener2 callback, boolean showCancel) {
        super(context, themeResId);
        this.message = message;
        this.cancelable = cancelable;
        this.callback = callback;
        this.showCancel = showCancel;

    }

    /**
     * Works before and after onCreate. The flag is stored and applied in onCreate, and once the
     * button exists it is updated directly.
     */
    public void setCancelVisible(boolean showCancel) {
        this.showCancel = showCancel;
        if (cancelButton != null) {
            if (showCancel == false) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This uses the view found in onCreate, so the dialog must have been shown at least once
        // before dismiss is called.
        clockView.stopAnimation();
    }

    @Override
    public void onClick(View v) {
        // The click is only reported, and the dialog stays open unless the callback dismisses it.
        if (callback != null)
            callback.onCancel(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_loading", "layout"));
        cancelButton = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "cancel_btn",
                "id"));

        messageText = (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "tv_login",
                "id"));

        clockView = (ClockView) findViewById(ResourceUtils.getIdRes(getContext(),
                "img_loading"));
        cancelButton.setOnClickListener(this);

        // Back and outside touches never cancel this dialog. The cancelable field only decides
        // whether the button accepts clicks.
        setCancelable(false);
        messageText.setText(message);
        cancelButton.setClickable(cancelable);
        if (showCancel == false) {
            cancelButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show, which calls onCreate on the first show, so clockView has
        // been found by then.
        clockView.startAnimation();
    }
}
