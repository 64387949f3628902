/*
 * Builds the security-question reset form. Tapping the question field either asks the listener to
 * look up the account, or reopens the popup if options for the same username are already loaded.
 * The listener is expected to answer a lookup with showOptions, which refills the shared options
 * list and shows the ListPopupWindow. Picking an entry goes through DropdownItemClickListener into
 * the question field. The submit button passes the username, chosen question text, answer and
 * password to onSecurityReset without any empty-field checks.
 */
package com.galneza.module.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SecurityPage extends BasePage {

    /**
     * Package-visible because DropdownItemClickListener writes the chosen option into it.
     */
    TextView securityQuestion;
    ListAdapter adapter;
    private EditText usernameEdit;
    private EditText answerEdit;
    private EditText passwordEdit;
    private Button submitButton;
    ListPopupWindow popup;
    private SecurityListener listener;
    /**
     * Shared with the adapter and DropdownItemClickListener; popup positions index into this list.
     */
    List<String> options = new ArrayList<>();
    /**
     * Starts as "", which the empty-username check rejects first, so the first non-empty username
     * always triggers a lookup.
     */
    private String lastUsername = "";


    public SecurityPage(Context context) {
        super(context);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        view = (ViewGroup) inflater.inflate(ResourceUtils.getResourceId(parent.getContext(), "sjviewpage_find_pwd_security", "layout"), parent, false);
        usernameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_userName_sec", "id"));
        usernameEdit.requestFocus();
        securityQuestion = (TextView) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "tv_sec", "id"));
        answerEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_sec_ans", "id"));
        passwordEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "et_pwd_sec", "id"));
        submitButton = (Button) view.findViewById(ResourceUtils.getResourceId(parent.getContext(), "btn_pwd_sec", "id"));
        ViewUtils.setCompoundDrawable(usernameEdit, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(securityQuestion, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(answerEdit, 0, 0, 0, 50, 50);
        ViewUtils.setCompoundDrawable(passwordEdit, 0, 0, 0, 50, 50);
        // Must follow the securityQuestion lookup, since the popup anchors to that view.
        setupPopup();
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        submitButton.setOnClickListener(listener);
        securityQuestion.setOnClickListener(listener);
    }

    public void setListener(SecurityListener listener) {
        this.listener = listener;
    }

    public void showOptions(String username, List<String> options) {
        this.lastUsername = username;
        // Entries are copied into this page's own list, so later changes to the caller's list do
        // not reach the popup.
        this.options.clear();
        this.options.addAll(options);
        // A fresh adapter is set each time, so the popup shows the new entries.
        adapter =  new ArrayAdapter<String>(context, ResourceUtils.getResourceId(context, "sjitem_list", "layout"), this.options);
        popup.setAdapter(adapter);
        popup.show();
    }

    @Override
    public boolean handleClick(int id) {
        if (id == ResourceUtils.getResourceId(context, "btn_pwd_sec", "id")) {
            if (listener != null) {
                String username = usernameEdit.getText().toString().trim();
                String answer = answerEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Not trimmed, and it is the text of the chosen option or whatever the field
                // already shows.
                String question = securityQuestion.getText().toString();
                listener.onSecurityReset(username, question, answer, password);
            }
        } else if (id == ResourceUtils.getResourceId(context, "tv_sec", "id")) {
            if (listener != null) {
                String username = usernameEdit.getText().toString().trim();
                // Only a username that is empty after trimming is rejected here.
                if ("".equals(username)) {
                    Toast.makeText(context, "请输入正确账户", Toast.LENGTH_SHORT).show();
                } else if (options.size() > 0 && lastUsername.equals(username)) {
                    popup.show();
                } else {
                    listener.onAccountSearch(username);
                }
            }
        } else {
            // Not one of this page's views.
            return false;
        }
        return true;
    }

    @Override
    public void handleAction(int id) {
        super.handleAction(id);
    }

    /**
     * The popup is created only once; later calls leave it as it is. It is bound to the options
     * list itself, so showOptions' refills are visible through it.
     */
    public void setupPopup() {
        if (popup == null) {
            popup = new ListPopupWindow(context);

            adapter =  new ArrayAdapter<String>(context, ResourceUtils.getResourceId(context, "sjitem_list", "layout"), options);
            popup.setAdapter(adapter);
            popup.setAnchorView(securityQuestion);
            popup.setModal(true);
            // The item listener reads options and popup from this page, so both must stay set
            // while the popup is shown.
            popup.setOnItemClickListener(new DropdownItemClickListener(this));
        }
    }
}
