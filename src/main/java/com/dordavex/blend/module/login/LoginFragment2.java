/*
 * Shows the account login screen and runs its actions. Saved records from UserManager2 prefill the
 * username, a popup lets the user switch records, and buttons start account, QQ, WeChat or
 * LoginFragment3 login. Requests go through the presenter, which answers through the
 * LoginActionView callbacks. A CID login success is followed by an account login with the returned
 * credentials, and a bind success saves the login, posts the result and finishes the activity.
 * LoginHandler2 runs a one-time delayed auto-login, which any click or pause removes;
 * currentUsername and currentPassword are the credentials that the popup listeners, the handler
 * and the callbacks all read or write.
 */
package com.dordavex.blend.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.useritem.UserListAdapter;
import com.dordavex.blend.module.loginview.LoginActionPresenter;
import com.dordavex.blend.module.loginview.LoginActionView;
import com.dordavex.blend.module.login.presenter.LoginPresenterImpl;
import com.dordavex.blend.user.CidLoginFileManager;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.BoxLoginHelper;
import com.dordavex.blend.utils.RHUtils;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

import java.util.List;

public class LoginFragment2 extends BaseFragment implements View.OnClickListener, LoginActionView {
    private static final int TOAST_VERSION_CODE = 8741;
    /**
     * initAccounts checks this for null and empty before reading its first entry.
     */
    public List<LoginRecord> accountList;
    LoginActionPresenter presenter;
    EditText usernameEdit;
    ListPopupWindow accountPopup;
    LoginInfo loginInfo;
    /**
     * Empty strings mean no record has been chosen; the handler skips account auto-login while
     * either one is empty.
     */
    String currentUsername = "";
    String currentPassword = "";

    private FrameLayout versionLayout;
    private RelativeLayout popLayout;
    private ImageView pulldownButton;
    private RelativeLayout qqLayout, wechatLayout;
    private LoginFragment3 accountLoginFragment;

    private Button loginButton;
    private ImageView qqButton, button49, wechatButton;
    private LoadingDialog loadingDialog;
    private BoxLoginHelper loginHelper;
    private String thirdPartyType;
    /**
     * Created along with the fragment, so it uses the looper of the thread that constructs it.
     */
    Handler handler = new LoginHandler2(this);
    /**
     * State for onVersionTap's tap counting; a lastClickTime of zero means no sequence has started
     * yet.
     */
    private long lastClickTime;
    private int clickCount;

    /**
     * The presenter is built with this view, but the presenter field is assigned only in
     * setPresenter.
     */
    public LoginFragment2() {
        new LoginPresenterImpl(this);
    }

    /**
     * Each call builds a new popup and adapter over the current accountList; a popup that is still
     * showing is dismissed first.
     */
    private void showAccountPopup(View v) {
        if (accountPopup != null) {
            if (accountPopup.isShowing()) {
                accountPopup.dismiss();
                accountPopup = null;
            }
        }
        accountPopup = new ListPopupWindow(getActivity());

        UserListAdapter adapter = new UserListAdapter(getActivity(), accountList, new AccountPopupCallback(this));
        accountPopup.setAdapter(adapter);
        accountPopup.setAnchorView(v);
        // Modal, so a touch outside the popup dismisses it instead of reaching the views beneath.
        accountPopup.setModal(true);
        accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
        accountPopup.show();
    }

    /**
     * Shows a cancellable loading dialog and clears AppConfig.isFirst so auto-login is not queued
     * again. It then passes loginInfo and the credentials to the presenter.
     */
    void loginWithAccount(String user, String pwd) {
        showLoading(true);
        AppConfig.isFirst = false;
        presenter.loginWithAccount(getActivity(), loginInfo, user, pwd);
    }

    /**
     * The dialog is built once and reused, and the cancel control's visibility is refreshed on
     * each show. The auto-login path therefore gets no cancel button (false), while
     * loginWithAccount gets one (true).
     */
    void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(getActivity());
            loadingDialog = builder.setShowProgress(true)
                    .setMessage("\u767b\u5f55\u4e2d...")
                    .setCancelVisible(cancelable)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new CancelClickListener(this))
                    .build();
            // The back key and outside touches cannot close the dialog; only the cancel control or
            // dismissLoading can.
            loadingDialog.setCancelable(false);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelVisible(cancelable);
            loadingDialog.show();
        }
    }

    /**
     * Takes the saved records, prefills the first one, and on the first entry (AppConfig.isFirst)
     * queues auto-login 100 ms later. It clears the flag so this happens only once.
     */
    private void initAccounts() {
        accountList = UserManager2.getInstance().getRecords();
        loginHelper = new BoxLoginHelper(getActivity());

        if (accountList != null && accountList.size() > 0) {
            usernameEdit.setText("" + accountList.get(0).account);
            currentUsername = accountList.get(0).account;
            currentPassword = accountList.get(0).password;
        }
        if (AppConfig.isFirst) {
            handler.sendEmptyMessageDelayed(AppConfig.FLAG_AUTO_LOGIN, 100);
            AppConfig.isFirst = false;
        }
    }

    final void dismissLoading() {
        if ((loadingDialog != null) && (loadingDialog.isShowing()))
            loadingDialog.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loginInfo comes from the hosting activity's intent and is used by every login request
        // and in the CID file name.
        loginInfo = (LoginInfo) getActivity().getIntent().getParcelableExtra("sj_login_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(int errorCode) {
        dismissLoading();
        showToast("\u767b\u5f55\u5931\u8d25\uff1a" + errorCode);
    }

    /**
     * CID login success: the returned user becomes current, the token is stored, and the CID file
     * named appid_rhappid is cleared (for example, appid 100 and rhappid 7 give "100_7"). An
     * account login then runs with the returned credentials.
     */
    @Override
    public void onLoginSuccess(ApiResponse<CidLoginDao> dao) {
        UserManager2.getInstance().setCurrent(dao.getData().userName, dao.getData().uid, dao.getData().password);
        AppConfig.EncryptToken = dao.getData().encryptToken;
        CidLoginFileManager fileManager = new
                CidLoginFileManager(String.valueOf(loginInfo.getAppid()) + "_"
                + String.valueOf(RHUtils.getMetaData(getActivity(), "rhappid", 0)));
        fileManager.clear();

        currentUsername = dao.getData().userName;
        currentPassword = dao.getData().password;
        loginWithAccount(currentUsername, currentPassword);
    }

    @Override
    public void setPresenter(LoginActionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading();
        showToast("\u767b\u5f55\u5931\u8d25\uff1a" + msg);
    }

    /**
     * Bind success: the current credentials and uid are saved, result 49001 is posted with the
     * response, and the activity closes.
     */
    @Override
    public void onBindSuccess(ApiResponse<LoginDao> dao) {
        dismissLoading();
        UserManager2.getInstance().saveLogin(currentUsername, currentPassword, dao.getData().getUid());
        EventBus.getInstance().postResult(49001, dao);
        getActivity().finish();
    }

    /**
     * Every click first cancels a pending auto-login. Each branch compares the clicked id with an
     * id looked up by name at runtime.
     */
    @Override
    public void onClick(View v) {
        handler.removeMessages(AppConfig.FLAG_AUTO_LOGIN);
        int vId = v.getId();
        if (vId == ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id")) {
            onVersionTap();
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id")) {
            showAccountPopup(popLayout);
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "useelogin", "id")) {
            loginWithAccount(currentUsername, currentPassword);
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id")) {
            // lockClick permits one third-party start per resume. It is set false here and back to
            // true in onResume, so further taps before returning are ignored.
            if (AppConfig.lockClick) {
                loginHelper.startThirdPartyLogin("qq", AppConfig.appId, AppConfig.ver_id);
                // Remembered so onResume can start the same third-party login again when
                // AppConfig.isHezi is set.
                thirdPartyType = "qq";
                AppConfig.lockClick = false;
            }
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id")) {
            // Created on the first tap and reused on later ones.
            if (accountLoginFragment == null) {
                accountLoginFragment = new LoginFragment3();
            }
            showFragment(accountLoginFragment, true);
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "imgBtn_wea_chat", "id")) {
            if (AppConfig.lockClick) {
                loginHelper.startThirdPartyLogin("wx", AppConfig.appId, AppConfig.ver_id);
                thirdPartyType = "wx";
                AppConfig.lockClick = false;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every view id are resolved by name at runtime through ResourceUtils.
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_login_no_pwd", "layout"), container, false);
        versionLayout = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id"));
        versionLayout.setOnClickListener(this);
        pulldownButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id"));
        pulldownButton.setOnClickListener(this);
        popLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "pop"));
        qqLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "rl_container_qq"));
        wechatLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "rl_container_wea_chat"));

        usernameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "usernamedt", "id"));
        loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "useelogin", "id"));
        loginButton.setOnClickListener(this);
        qqButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id"));
        qqButton.setOnClickListener(this);
        button49 = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id"));
        button49.setOnClickListener(this);
        wechatButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "imgBtn_wea_chat", "id"));
        wechatButton.setOnClickListener(this);
        // initAccounts needs usernameEdit bound first, and applyVisibility needs the QQ and WeChat
        // layouts found first.
        initAccounts();
        applyVisibility();
        return view;
    }

    void applyVisibility() {

        // A value of 1 hides WeChat and keeps QQ, 2 does the reverse, 3 shows both and 0 hides
        // both. Layouts are only hidden here and never made visible again.
        int v = AppConfig.showThirdState;

        // bit 2: WeChat login, bit 1: QQ login
        if ((v & 2) != 2) {
            wechatLayout.setVisibility(View.GONE);
        }
        if ((v & 1) != 1) {
            qqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Five taps, each within 800 ms of the stored time, show the toast. A count of 1 does not
     * refresh the stored time, so the third tap is timed from the first. A gap of 800 ms or more
     * restarts at count 1, after which three more quick taps reach 4.
     */
    private void onVersionTap() {
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
            clickCount = 0;
        } else {
            if (System.currentTimeMillis() - lastClickTime < 800) {
                clickCount++;
                if (clickCount >= 2 && clickCount < 4) {
                    lastClickTime = System.currentTimeMillis();
                } else if (clickCount == 4) {
                    //显示外部版本号
                    Toast.makeText(getActivity(), "\u5916\u90e8\u7248\u672c\u53f7\u662f\uff1a8.0.1", Toast.LENGTH_SHORT).show();
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 0;
                }
            } else {
                lastClickTime = System.currentTimeMillis();
                clickCount = 1;
            }
        }
        // Removing before reposting keeps only the latest tap's delayed message queued.
        handler.removeMessages(TOAST_VERSION_CODE);
        handler.sendEmptyMessageDelayed(TOAST_VERSION_CODE, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void onPause() {
        // Leaving the screen cancels a pending auto-login and closes the loading dialog.
        handler.removeMessages(AppConfig.FLAG_AUTO_LOGIN);
        super.onPause();
        dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the third-party buttons. With AppConfig.isHezi set, the last chosen third-party
        // login starts again and the flag is cleared.
        AppConfig.lockClick = true;
        if (AppConfig.isHezi) {
            loginHelper.startThirdPartyLogin(thirdPartyType, AppConfig.appId, AppConfig.ver_id);
            AppConfig.isHezi = false;
        }
    }
}
