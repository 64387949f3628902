package com.dordavex.blend.module.account.findpwd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 密保找回：查出账号的密保问题，选择问题、回答并设置新密码
 */
public class SecurityFindTab extends FindPwdTab implements AdapterView.OnItemClickListener {
    private EditText accountEdit;
    private TextView questionText;
    private EditText answerEdit;
    private EditText passwordEdit;
    private Button submitButton;
    private ListPopupWindow popup;
    private ArrayAdapter<String> adapter;
    private final List<String> questions = new ArrayList<>();
    private String questionsAccount = "";
    private SecurityFindListener listener;

    public SecurityFindTab(Context context) {
        super(context);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(ResourceUtils.getLayoutRes(context, "sjviewpage_find_pwd_security"), parent, false);
        accountEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "et_userName_sec"));
        questionText = (TextView) view.findViewById(ResourceUtils.getIdRes(context, "tv_sec"));
        answerEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "et_sec_ans"));
        passwordEdit = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "et_pwd_sec"));
        submitButton = (Button) view.findViewById(ResourceUtils.getIdRes(context, "btn_pwd_sec"));
        adapter = new ArrayAdapter<>(context, ResourceUtils.getLayoutRes(context, "sjitem_list"), questions);
        popup = new ListPopupWindow(context);
        popup.setAdapter(adapter);
        popup.setAnchorView(questionText);
        popup.setModal(true);
        popup.setOnItemClickListener(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
        questionText.setOnClickListener(listener);
    }

    public void setListener(SecurityFindListener listener) {
        this.listener = listener;
    }

    public void showQuestions(String account, List<String> list) {
        questionsAccount = account;
        questions.clear();
        questions.addAll(list);
        adapter.notifyDataSetChanged();
        popup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        questionText.setText(questions.get(position));
        popup.dismiss();
    }

    @Override
    public boolean handleClick(int id) {
        String account = accountEdit.getText().toString().trim();
        if (id == ResourceUtils.getIdRes(context, "tv_sec")) {
            if ("".equals(account)) {
                Toast.makeText(context, "请输入正确账户", Toast.LENGTH_SHORT).show();
            } else if (!questions.isEmpty() && questionsAccount.equals(account)) {
                popup.show();
            } else {
                listener.findSecurityQuestion(account);
            }
        } else if (id == ResourceUtils.getIdRes(context, "btn_pwd_sec")) {
            listener.answerChangePassword(account, questionText.getText().toString(),
                    answerEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
        } else {
            return false;
        }
        return true;
    }
}
