/*
 * Abstract payment fragment that wraps subclass content in a header with back, close and record
 * buttons. onCreateView inflates the base layout, inserts createContentView's view and sets
 * getTitle's title. The close button opens a ConfirmDialog whose confirm finishes the fragment
 * through PayCloseListener. runWithConfirm can gate an action behind a RealNameDialog through
 * PayConfirmListener, and onPause closes any open ConfirmDialog.
 */
package com.galneza.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.pay.listener.DialogCallback;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.ConfirmDialog;
import com.galneza.wight.RealNameDialog;

public abstract class PayBaseFragment extends PayInfoFragment implements View.OnClickListener {

    private ImageView backButton;

    private TextView titleView;

    private ImageView closeButton;

    private Button recordButton;

    private boolean waitingConfirm = false;

    protected BaseActivity activity2;

    private DialogCallback recordCallback;

    private ConfirmDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are resolved by name through ResourceUtils, so these names must
        // match the shipped resources.
        View body = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_zf_base", "layout"), container, false);
        backButton = (ImageView) body.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id"));
        titleView = (TextView) body.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_title", "id"));
        closeButton = (ImageView) body.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) body.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_record", "id"));
        // 界面内容
        FrameLayout contentLayout = (FrameLayout) body.findViewById(ResourceUtils.getResourceId(getActivity(), "contentLinearLayout", "id"));
        contentLayout.addView(createContentView(inflater, container, savedInstanceState));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText(getTitle());
        // The record button stays hidden, with no click listener, until showRecordButton is
        // called.
        recordButton.setVisibility(View.GONE);
        return body;
    }

    public void setTitle(String title) {
        // This works only after onCreateView has assigned titleView; before that it throws
        // NullPointerException.
        titleView.setText(title);
    }

    protected boolean canGoBack() {
        return true;
    }

    public abstract String getTitle();

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 显示充值记录按钮
     */
    public void showRecordButton(final DialogCallback callback, String recordName) {
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setText(recordName);
        // The listener is attached only here, so the record branch of onClick can call
        // recordCallback.show() only after a callback has been stored.
        recordButton.setOnClickListener(this);
        recordCallback = callback;
    }

    protected void runWithConfirm(Action callback) {
        // A null action is ignored. With productLogin set, the action runs only when the
        // RealNameDialog reports onVerified, and cancelling drops it. With no attached activity,
        // no dialog appears and the action never runs. Otherwise the action runs at once.
        if (callback != null) {
            if (AppConfig.sdkConfig.loginConfig.productLogin) {
                waitingConfirm = true;
                if (getActivity() != null) {
                    RealNameDialog dialog = new RealNameDialog(getActivity(), 2);
                    dialog.setListener(new PayConfirmListener(this, callback));
                    dialog.show();
                }
            } else {
                callback.run();
            }
        }
    }

    protected final void showCloseDialog(String message) {
        // A new dialog is created only when none is showing, so repeated close taps do not stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ConfirmDialog(getActivity(), new PayCloseListener(this), message);
            loadingDialog.show();
        }
    }

    protected final void showEmptyDialog() {
        showCloseDialog("");
    }

    protected final void dismissDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id")) {
            goBack();
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            showCloseDialog("确认充值完成了？");
        } else if (viewId == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
            recordCallback.show();
        }
    }

    protected void goBack() {
        this.getActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        // Any open confirm dialog is closed when the fragment pauses; the next showCloseDialog
        // call builds a fresh one.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        super.onPause();
    }
}
