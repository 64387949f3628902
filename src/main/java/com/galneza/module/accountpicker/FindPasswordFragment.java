/*
 * Password-recovery screen with three pages stacked in one container: contact, phone-code reset
 * and security-question reset. A radio-button tab row switches between them. Each page reports
 * user actions through the listener interfaces this fragment implements, and those methods forward
 * the actions to the AccountModule presenter. The presenter answers through the AccountPresenter
 * callbacks, which show a toast, hide the loading dialog and update the pages. The presenter is
 * supplied through setModule and must be set before any request method runs. The chosen tab is
 * kept in currentTab and applied again on each resume.
 */
package com.galneza.module.accountpicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.accountapi.LoginRequester;
import com.galneza.module.api.AccountModule;
import com.galneza.module.api.AccountPresenter;
import com.galneza.module.recovery.BasePage;
import com.galneza.module.recovery.ContactListener;
import com.galneza.module.recovery.ContactPage;
import com.galneza.module.recovery.PhonePwdListener;
import com.galneza.module.recovery.PhonePwdPage;
import com.galneza.module.recovery.SecurityListener;
import com.galneza.module.recovery.SecurityPage;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordFragment extends BaseFragment implements View.OnClickListener, AccountPresenter,
        ContactListener, PhonePwdListener, SecurityListener {
    /**
     * Customer-service address read from AppConfig.extraParams in onCreateView; when it is empty
     * the third tab is hidden and TabCheckListener opens nothing.
     */
    String serviceUrl;

    @Override
    public void onAccountSearch(String account) {
        presenter.requestSecurityQuestions(getActivity(), account);
    }

    @Override
    public void onSecurityCheck(String account, int type, String info, String code) {
    }

    @Override
    public void onSecurityQuestions(String name, List<String> questions) {
        // A received list of questions for the named account is handed to the security page for
        // display.
        securityPanel.showOptions(name, questions);
    }

    @Override
    public void onSecurityReset(String account, String question, String answer, String password) {
        // Account and new password are stored in the public fields before the reset request is
        // sent.
        accountName = account;
        newPassword = password;
        presenter.resetPasswordByAnswer(getActivity(), account, question, answer, password);
    }

    @Override
    public void submitReset(String account, String phone, String code, String password) {
        // The loading dialog goes up before the request; onPasswordChanged, onFailure and
        // onLoadFinished are the callbacks that hide it.
        showLoading();
        accountName = account;
        newPassword = password;
        presenter.resetPasswordByCode(getActivity(), account, phone, code, password);
    }

    @Override
    public void requestCode(String account, String phone) {
        presenter.requestResetCode(getActivity(), account, phone);
    }

    @Override
    public void onSmsSent(String msg) {
        showToast(msg);
        hideLoading();
        // The phone page exists only after onCreateView, so a callback that arrives earlier shows
        // the toast without starting the resend countdown.
        if (phonePanel != null) {
            phonePanel.startCountdown();
        }
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onPasswordChanged(String msg) {
        showToast(msg);
        hideLoading();
        // On success the screen is left by sending a back press to the host activity.
        getActivity().onBackPressed();
    }

    @Override
    public void onLoadFinished(int type) {
        hideLoading();
    }

    @Override
    public void onQqContact(String qq) {
        String qqNum = ViewUtils.extractNumber(qq);
        // A null result from extractNumber is treated as a badly formatted number and only shows a
        // toast.
        if (qqNum != null) {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
                // Starting the chat link throws when no app handles its scheme; the catch turns
                // that into an install-check toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
                showToast("请检查手机是否安装QQ");
            }
        } else {
            showToast("QQ格式错误");
        }
    }

    @Override
    public void onPhoneCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission; an
        // empty phone does nothing.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            if (!TextUtils.isEmpty(phone)) {
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } catch (Exception e) {
            // If the first attempt throws, the same intent is started once more; a second failure
            // is caught and only logged.
            try {
                startActivity(intent);
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setModule(AccountModule presenter) {
        this.presenter = presenter;
    }

    /**
     * Tab ids handed to each page through setTabIndex and broadcast to every page by showTab.
     */
    static final int TAB_PHONE = 1;
    static final int TAB_SECURITY = 2;
    static final int TAB_CUSTOM = 3;


    public String accountName;
    public String newPassword;

    public FindPasswordFragment() {
        new LoginRequester(this);
    }

    private FrameLayout container;
    private RadioGroup tabGroup;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Pages in click-dispatch order, filled in onCreateView and emptied in onDestroy.
     */
    private List<BasePage> panels = new ArrayList<>(3);
    private LinearLayout.LayoutParams layoutParams;

    SecurityPage securityPanel;
    PhonePwdPage phonePanel;

    AccountModule presenter;

    /**
     * Tab last chosen in TabCheckListener, applied again on every onResume; it starts on the phone
     * tab.
     */
    int currentTab = TAB_PHONE;

    @Override
    public void onClick(View v) {
        int resId = v.getId();

        // The back button is matched first by its looked-up id; any other id is offered to the
        // pages.
        if (resId == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
            getActivity().onBackPressed();
        } else {
            for (int i = 0, n = panels.size(); i < n; ++i) {
                // The loop stops at the first page whose handleClick returns true, so an id shared
                // by two pages is handled only by the earlier one in the list.
                if (!panels.get(i).handleClick(resId)) {
                    continue;
                }

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void showTab(int tab) {
        // Every page is told about the new tab before the title changes; an unknown tab id still
        // reaches the pages but leaves the title unchanged.
        for (int i = 0, n = panels.size(); i < n; ++i) {
            panels.get(i).onTabChanged(tab);
        }

        switch (tab) {
            case TAB_PHONE:
                titleView.setText("手机找回");
                break;
            case TAB_SECURITY:
                titleView.setText("密保找回");
                break;
            case TAB_CUSTOM:
                titleView.setText("在线客服");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_find_pwd", "layout"), container, false);

        this.container = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "fly_container", "id"));
        tabGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(getActivity(), "rbgp_reg", "id"));
        titleView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_Title", "id"));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "back", "id"));
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        // The contact page gets the user contact values from AppConfig.
        ContactPage contactPage = new ContactPage(getActivity(), AppConfig.userQq, AppConfig.userPhone);
        contactPage.createView(inflater, container);
        contactPage.setTabIndex(TAB_CUSTOM);

        phonePanel = new PhonePwdPage(getActivity());
        phonePanel.createView(inflater, container);
        phonePanel.setTabIndex(TAB_PHONE);

        securityPanel = new SecurityPage(getActivity());
        securityPanel.createView(inflater, container);
        securityPanel.setTabIndex(TAB_SECURITY);

        // One params object is shared by all three page views; each fills the FrameLayout, so the
        // pages are stacked on top of one another.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        this.container.addView(contactPage.getContentView(), layoutParams);
        this.container.addView(phonePanel.getContentView(), layoutParams);
        this.container.addView(securityPanel.getContentView(), layoutParams);

        // Each page sends raw view clicks to onClick and its typed actions to the listener methods
        // above.
        contactPage.setClickListener(this);
        contactPage.setListener(this);

        phonePanel.setClickListener(this);
        phonePanel.setListener(this);

        securityPanel.setClickListener(this);
        securityPanel.setListener(this);

        backButton.setOnClickListener(this);

        // Pages from an earlier view creation are destroyed before the new ones are listed,
        // because a fragment can create its view again without running onDestroy.
        for (BasePage page : panels) {
            page.destroy();
        }
        panels.clear();
        panels.add(contactPage);
        panels.add(phonePanel);
        panels.add(securityPanel);

        // If the key maps to null, serviceUrl stays null, and TextUtils.isEmpty treats null as
        // empty.
        if (AppConfig.extraParams.containsKey("service_url")) {
            serviceUrl = (String) AppConfig.extraParams.get("service_url");
        }
        // The third radio button is the customer-service tab and shows only when a service address
        // is set. The size check avoids working on a null child when the layout has fewer buttons.
        if (tabGroup.getChildCount() > 2) {
            if (!TextUtils.isEmpty(serviceUrl)) {
                tabGroup.getChildAt(2).setVisibility(View.VISIBLE);
            } else {
                tabGroup.getChildAt(2).setVisibility(View.GONE);
            }
        }

        return view;
    }

    private LoadingDialog loadingDialog;

    /**
     * The dialog is built once and reused. setCancelable(false) blocks dismissal with the back
     * key, so its close button, wired to CancelLoadingListener, is how the user cancels.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(getActivity());
            loadingDialog = builder.setShowCancel(true).setMessage("加载中...")
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCloseListener(new CancelLoadingListener(this)).build();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null entries are skipped, and the list is cleared so a later onCreateView starts empty.
        for (int i = 0, n = panels.size(); i < n; ++i) {
            if (panels.get(i) != null) {
                panels.get(i).destroy();
            }
        }

        panels.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the saved tab again so the pages and title match after the user returns to the
        // screen.
        showTab(currentTab);
    }
}
