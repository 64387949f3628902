/*
 * Shows a contact page with a phone number and a QQ text, and turns clicks into ContactListener
 * calls. setClickListener must run after createView, because it attaches to views that createView
 * binds. A click on the call button passes the phone string on unchanged. A click on the QQ row
 * first opens a confirm dialog; its positive button, through QqConfirmListener, extracts the
 * number from the qq text and calls onQqContact.
 */
package com.galneza.module.recovery;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

public class ContactPage extends BasePage {

    TextView qqText;
    TextView phoneText;
    Button callButton;
    LinearLayout qqLayout;
    LinearLayout phoneLayout;
    /**
     * May stay null; clicks are then handled (return true) but nothing is called, though the QQ
     * dialog still opens.
     */
    ContactListener listener;
    String qq;
    String phone;

    public ContactPage(Context context, String qq, String phone) {
        super(context);
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(parent.getContext(), "sjviewpage_custom", "layout"), parent, false);
        phoneText = (TextView) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "tv_phone", "id"));
        qqLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "llv_QQ", "id"));
        phoneLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "llv_phone", "id"));
        qqText = (TextView) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "tv_QQ", "id"));
        callButton = (Button) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "btn_call_phone", "id"));
        // INVISIBLE rather than GONE, so the empty phone row still takes its space in the layout.
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setText(phone);
        } else {
            phoneLayout.setVisibility(View.INVISIBLE);
        }
        qqText.setText(qq);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        callButton.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the id belongs to this page's call button or QQ row, false otherwise so
     * the caller can route the click elsewhere.
     */
    @Override
    public boolean handleClick(int id) {

        // Ids are resolved by name on every click and must match the names used in createView for
        // the listener attachment to line up.
        if (id == ResourceUtils.getResourceId(context, "btn_call_phone", "id")){
            if(listener != null) {
                listener.onPhoneCall(phone);
            }
        } else if (id == ResourceUtils.getResourceId(context, "llv_QQ", "id")) {
            new AlertDialog.Builder(context).setTitle("温馨提示").setMessage("尝试打开腾讯QQ手机应用，联系示例QQ客服").setPositiveButton("去联系", new QqConfirmListener(this)).setNegativeButton("不了", new QqCancelListener(this)).
                    create().show();
        } else {
            return false;
        }
        return true;
    }
}
