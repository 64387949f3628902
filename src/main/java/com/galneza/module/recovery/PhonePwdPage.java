/*
 * Builds the phone-based password reset form and turns its two button clicks into PhonePwdListener
 * calls once the required fields are non-empty. createView binds the fields, and setClickListener
 * must follow it. handleClick reads and trims all four fields on every click. Requesting a code
 * does not start the countdown; startCountdown must be called separately, and release cancels any
 * running timer.
 */
package com.galneza.module.recovery;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

public class PhonePwdPage extends BasePage {

    private EditText usernameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    /**
     * Package-visible because CodeCountDownTimer changes its text, size, color and clickability.
     */
    TextView codeButton;
    private Button getPwdButton;
    /**
     * Null until the first startCountdown, then replaced on each later call.
     */
    private CodeCountDownTimer timer;
    private PhonePwdListener listener;

    public PhonePwdPage(Context context) {
        super(context);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(parent.getContext(), "sjviewpage_find_pwd_phone", "layout"), parent, false);
        usernameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_username_phone", "id"));
        phoneEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_phone", "id"));
        codeButton = (TextView) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "tv_btn_code", "id"));
        codeEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_pwd_code_phone", "id"));
        passwordEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_pwd_sj", "id"));
        getPwdButton = (Button) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "btn_get_pwd", "id"));
        ViewUtils.setCompoundDrawable(usernameEdit, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(phoneEdit, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(passwordEdit, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(codeEdit, 0, 0, 0, 50, 50);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        getPwdButton.setOnClickListener(listener);
        codeButton.setOnClickListener(listener);
    }

    public void setListener(PhonePwdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleClick(int id) {
        // Fields are read before the id is checked, so they are read even for clicks this page
        // does not handle.
        String username = usernameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if(id == ResourceUtils.getResourceId(context, "btn_get_pwd", "id")) {
            // Checks run in the order phone, code, password; the first empty one shows a toast and
            // nothing is sent. Username is never checked and can reach submitReset empty.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(context, "请输入电话号码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(code)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.submitReset(username, phone, code, password);
                }
            }
        } else if (id == ResourceUtils.getResourceId(context, "tv_btn_code", "id")) {
            // A code request needs only the phone, e.g. an input of "  " trims to "" and shows the
            // toast instead.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(context, "请输入电话号码", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.requestCode(username, phone);
                }
            }
        } else {
            // Not one of this page's buttons.
            return false;
        }
        return true;
    }


    @Override
    public void release() {
        // Cancelling first stops further ticks from writing to the button after the page is
        // released.
        if (timer != null) {
            timer.cancel();
        }
        super.release();
    }

    public void startCountdown() {
        // The old timer is cancelled so two countdowns never write to the same button.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CodeCountDownTimer(this, 60000L, 1000L);
        timer.start();
    }
}
