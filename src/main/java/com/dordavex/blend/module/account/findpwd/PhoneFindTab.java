package com.dordavex.blend.module.account.findpwd;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

/**
 * 手机找回：新密码发送到账号绑定的手机
 */
public class PhoneFindTab extends FindPwdTab {
    private EditText accountEdit;
    private EditText phoneEdit;
    private Button submitButton;
    private PhoneFindListener listener;

    public PhoneFindTab(Context context) {
        super(context);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(ResourceUtils.getLayoutRes(context, "sjviewpage_find_pwd_phone"), parent, false);
        accountEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "et_username_phone"));
        phoneEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "et_phone"));
        submitButton = (Button) view.findViewById(ResourceUtils.getIdRes(context, "btn_get_pwd"));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
    }

    public void setListener(PhoneFindListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int id) {
        if (id != ResourceUtils.getIdRes(context, "btn_get_pwd")) {
            return false;
        }
        String account = accountEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入账号和手机号码", Toast.LENGTH_SHORT).show();
        } else {
            listener.findPassword(account, phone);
        }
        return true;
    }
}
