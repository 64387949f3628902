/*
 * Screen for recovering a password through one of three tabs, by phone, by security questions, or
 * through customer service, all stacked in one FrameLayout under a shared title. onCreateView
 * builds the three tab objects, registers this fragment as each one's click listener and callback
 * listener, and keeps them in tabs. Requests raised by the tabs come back here and are forwarded
 * to the presenter together with the activity. The presenter answers through the FindPasswordView
 * callbacks, which show toasts or hand questions to the security tab. onResume re-applies
 * currentTab, so the tabs list and the title view must already exist from onCreateView.
 */
package com.dordavex.blend.module.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.account.findpwd.FindPwdTab;
import com.dordavex.blend.module.account.findpwd.PhoneFindListener;
import com.dordavex.blend.module.account.findpwd.PhoneFindTab;
import com.dordavex.blend.module.account.findpwd.SecurityFindListener;
import com.dordavex.blend.module.account.findpwd.SecurityFindTab;
import com.dordavex.blend.module.account.findpwd.ServiceTab;
import com.dordavex.blend.module.account.findpwd.ServiceTabListener;
import com.dordavex.blend.module.login.presenter.FindPasswordPresenter;
import com.dordavex.blend.module.loginview.FindPasswordPresenterContract;
import com.dordavex.blend.module.loginview.FindPasswordView;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordFragment extends BaseFragment implements View.OnClickListener, FindPasswordView,
        ServiceTabListener, PhoneFindListener, SecurityFindListener {
    /**
     * Tab ids given to each tab through setTabId and passed to onTabChanged; switchTab also picks
     * the title from them.
     */
    static final int TAB_SMS = 1;
    static final int TAB_PASSWORD = 2;
    static final int TAB_SERVICE = 3;
    /**
     * Re-applied on every onResume; it starts on the phone tab and is package-visible, so other
     * code in this package can change it.
     */
    int currentTab = TAB_SMS;
    private RadioGroup tabGroup;
    private FrameLayout container;
    private ImageView backButton;
    private TextView title;
    private FindPasswordPresenterContract presenter;
    /**
     * Filled in onCreateView in the order service, phone, security; that order decides which tab
     * gets the first chance at a click.
     */
    private List<FindPwdTab> tabs = new ArrayList<FindPwdTab>(3);
    /**
     * Kept apart from tabs because showQuestions must reach this tab directly.
     */
    SecurityFindTab securityTab;
    private LinearLayout.LayoutParams tabParams;

    /**
     * Builds the presenter with this view; the presenter field itself is assigned only through
     * setPresenter.
     */
    public FindPasswordFragment() {
        new FindPasswordPresenter(this);
    }

    /**
     * Every tab is told the new id so each can react to it; an id other than 1, 2 or 3 still
     * reaches the tabs but leaves the title unchanged.
     */
    void switchTab(int tab) {
        for (int i = 0; i < tabs.size(); i++) {
            FindPwdTab tab1 = tabs.get(i);
            tab1.onTabChanged(tab);
        }
        switch (tab) {
            case TAB_SMS:
                title.setText("手机找回");
                break;

            case TAB_PASSWORD:
                title.setText("密保找回");
                break;

            case TAB_SERVICE:
                title.setText("在线客服");
                break;
        }
    }

    @Override
    public void showError(int resId) {
    }

    @Override
    public void setPresenter(FindPasswordPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessageAndExit(String message) {
        showToast(message);
        getActivity().onBackPressed();
    }

    @Override
    public void onRegisterResult(String message, int reg, String s, String clitem_register_phone) {
    }

    @Override
    public void findPassword(String account, String phone) {
        presenter.findPassword(getActivity(), account, phone);
    }

    @Override
    public void answerChangePassword(String account, String question, String answer, String password) {
        presenter.answerChangePassword(getActivity(), account, question, answer, password);
    }

    @Override
    public void showQuestions(String account, List<String> questions) {
        securityTab.showQuestions(account, questions);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; a
        // failure to start it, such as no dialer app, is only printed.
        Intent callPhone = new Intent(Intent.ACTION_DIAL);
        try {
            callPhone.setData(Uri.parse("tel:" + CommonUtils.formatPhone(phone)));
            startActivity(callPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openQq(String qq) {
        // A null from parseQq means no usable QQ number, so the user gets a toast and no intent is
        // sent.
        String qqNumber = CommonUtils.parseQq(qq);
        if (qqNumber == null) {
            showToast("QQ格式错误");
        } else {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
            try {
                // The link needs an app that handles the mqqwpa scheme; without one, startActivity
                // throws and the error is only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void findSecurityQuestion(String account) {
        presenter.findSecurityQuestion(getActivity(), account);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button is matched by resource id; any other click is offered to each tab in
        // list order and stops at the first whose handleClick returns true.
        if (id == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
            getActivity().onBackPressed();
        } else {
            for (int i = 0; i < tabs.size(); i++) {
                FindPwdTab tab = tabs.get(i);
                if (tab.handleClick(id)) {
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_find_pwd", "layout"), container, false);
        this.container = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "fly_container", "id"));
        tabGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(getActivity(), "rbgp_reg", "id"));
        this.title = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_Title", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "back", "id"));
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        // Here container is the onCreateView parameter, not the field, so the tab views are
        // inflated against the fragment's parent; the field is reached through this.
        ServiceTab serviceTab = new ServiceTab(getActivity(), AppConfig.qq, AppConfig.phone);
        serviceTab.createView(inflater, container);
        serviceTab.setTabId(TAB_SERVICE);

        PhoneFindTab phoneTab = new PhoneFindTab(getActivity());
        phoneTab.createView(inflater, container);
        phoneTab.setTabId(TAB_SMS);

        securityTab = new SecurityFindTab(getActivity());
        securityTab.createView(inflater, container);
        securityTab.setTabId(TAB_PASSWORD);

        // One full-size params object is shared by all three views, which sit on top of each other
        // in the same FrameLayout.
        tabParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.container.addView(serviceTab.getView(),tabParams);
        this.container.addView(phoneTab.getView(),tabParams);
        this.container.addView(securityTab.getView(),tabParams);

        serviceTab.setOnClickListener(this);
        serviceTab.setListener(this);

        phoneTab.setOnClickListener(this);
        phoneTab.setListener(this);

        securityTab.setOnClickListener(this);
        securityTab.setListener(this);

        backButton.setOnClickListener(this);

        tabs.add(serviceTab);
        tabs.add(phoneTab);
        tabs.add(securityTab);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear empties the list on the first pass, so the loop body runs at most once and tabs is
        // empty afterwards.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the saved tab once the views exist, setting the title and notifying every
        // tab.
        switchTab(currentTab);
    }
}
