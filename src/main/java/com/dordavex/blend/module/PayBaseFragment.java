/*
 * Gives payment screens a common frame. onCreateView inflates a shared layout with back, title,
 * close and record controls, then inserts the view from createContentView into its content area.
 * onClick tells the controls apart by view ids resolved by name at each click. runWithValidation
 * can put an action behind an IdentifyDialog whose PayCallbackAdapter runs it later. The close
 * button asks for confirmation through a PayConfirmDialog, which onPause dismisses.
 */
package com.dordavex.blend.module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.pay.callback.RecordListener;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.IdentifyDialog;
import com.dordavex.blend.wight.PayConfirmDialog;

public abstract class PayBaseFragment extends PaymentBaseFragment implements View.OnClickListener {
    protected BaseActivity baseActivity;
    private ImageView backButton;
    private Button recordButton;
    /**
     * Set only by showRecordButton, which is also the only place the record button gets a click
     * listener. A record click therefore reaches this callback only after that call, and it is
     * null only if null was passed in.
     */
    private RecordListener callback;
    private ImageView closeButton;
    private PayConfirmDialog confirmDialog;
    /**
     * Becomes true the first time the identity dialog is shown and is never reset within this
     * fragment.
     */
    private boolean promptShown = false;
    private TextView titleView;

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState);

    public abstract String getTitle();

    /**
     * Must be called after onCreateView, because recordButton is null until then.
     */
    public void showRecordButton(RecordListener listener, String text) {
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setText(text);
        recordButton.setOnClickListener(this);
        callback = listener;
    }

    protected void runWithValidation(ValidatedAction action) {
        if (action != null) {
            // The action runs at once when validation is off, or when it is not forced and the
            // prompt has already appeared once. For example, with isValidate true and shouldForce
            // false, the first call shows the dialog and the second runs directly. With
            // shouldForce true, every call shows the dialog. A null action does nothing.
            if (!AppConfig.isValidate || (!AppConfig.shouldForce && promptShown)) {
                action.execute();
            } else {
                promptShown = true;
                IdentifyDialog dialog = new IdentifyDialog(getActivity(), 2);
                dialog.setListener(new PayCallbackAdapter(this, action));
                dialog.show();
            }
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    protected boolean canGoBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id")) {
            goBack();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
            // The close button never closes directly; it opens a confirmation with a fixed
            // message.
            showCloseConfirm("确认充值完成了？");
        } else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
            callback.onRecord();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity was stored in onAttach, which runs before onCreateView, and was already cast to
        // BaseActivity there.
        baseActivity = (BaseActivity) activity;
        View root = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_zf_base", "layout"), container, false);
        backButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id"));
        titleView = (TextView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_title", "id"));
        closeButton = (ImageView) root.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) root.findViewById(ResourceUtils.getResourceId(getActivity(), "paybase_record", "id"));
        ((FrameLayout) root.findViewById(ResourceUtils.getResourceId(getActivity(), "contentLinearLayout", "id"))).addView(createContentView(inflater, container, savedInstanceState));
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText(getTitle());
        // Stays hidden until showRecordButton makes it visible.
        recordButton.setVisibility(View.GONE);
        return root;
    }

    protected void hideCloseConfirm() {
        if (!(confirmDialog == null || !confirmDialog.isShowing())) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The dialog is dismissed on pause so it does not outlive the visible fragment. The next
        // showCloseConfirm builds a new one.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onPause();
    }

    protected void showCloseConfirm() {
        showCloseConfirm("");
    }

    protected void showCloseConfirm(String message) {
        // The showing check keeps repeated close clicks from stacking dialogs.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = new PayConfirmDialog(getActivity(), new CloseConfirmListener(this), message);
            confirmDialog.show();
        }
    }

    protected void goBack() {
        getActivity().onBackPressed();
    }
}
