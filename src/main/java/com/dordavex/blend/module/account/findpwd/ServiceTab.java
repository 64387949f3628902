package com.dordavex.blend.module.account.findpwd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.utils.ResourceUtils;

/**
 * 在线客服：QQ 与电话
 */
public class ServiceTab extends FindPwdTab {
    private String qq;
    private String phone;
    private Button callButton;
    private LinearLayout qqLayout;
    private ServiceTabListener listener;

    public ServiceTab(Context context, String qq, String phone) {
        super(context);
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(ResourceUtils.getLayoutRes(context, "sjviewpage_custom"), parent, false);
        qqLayout = (LinearLayout) view.findViewById(ResourceUtils.getIdRes(context, "llv_QQ"));
        callButton = (Button) view.findViewById(ResourceUtils.getIdRes(context, "btn_call_phone"));
        ((TextView) view.findViewById(ResourceUtils.getIdRes(context, "tv_QQ"))).setText(qq);
        if (TextUtils.isEmpty(phone)) {
            view.findViewById(ResourceUtils.getIdRes(context, "llv_phone")).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view.findViewById(ResourceUtils.getIdRes(context, "tv_phone"))).setText(phone);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        callButton.setOnClickListener(listener);
        qqLayout.setOnClickListener(listener);
    }

    public void setListener(ServiceTabListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int id) {
        if (id == ResourceUtils.getIdRes(context, "btn_call_phone")) {
            listener.dialPhone(phone);
        } else if (id == ResourceUtils.getIdRes(context, "llv_QQ")) {
            listener.openQq(qq);
        } else {
            return false;
        }
        return true;
    }
}
