/*
 * Drives the main login screen: the delayed default login, switching to the account login
 * fragment, and wx or qq third-party login through BoxLoginHelper. At view creation it hides
 * disabled third-party buttons and posts a message that LoginHandler turns into a CID login from a
 * cached file. onActivityCreated then reads LoginInfo from the intent and picks the saved account.
 * Login work goes to the presenter, which reports back through the LoginView callbacks; a CID
 * login success is followed by an account login with the returned credentials. One loading dialog
 * is shared by all paths and hidden on pause, on cancel and when each result arrives.
 */
package com.dordavex.blend.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dordavex.blend.api.bean.CidLoginDao;
import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.common.LoginInfo;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.login.presenter.AccountLoginPresenter;
import com.dordavex.blend.module.loginview.LoginPresenter;
import com.dordavex.blend.module.loginview.LoginView;
import com.dordavex.blend.user.CidLoginFileManager;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.galneza.utils.Logger;
import com.dordavex.blend.utils.BoxLoginHelper;
import com.dordavex.blend.utils.RHUtils;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginView {

    /**
     * Carries both the auto-login message and the delayed LoginRunnable;
     * removeCallbacksAndMessages(null) cancels either.
     */
    Handler handler = new LoginHandler(this);
    private LoadingDialog loadingDialog;
    private Button loginButton;
    private Button accountButton;
    private ImageView qqButton;
    private String username, password;
    private ImageView wxButton;
    public LoginFragment3 accountLoginFragment;
    private View divider;
    private BoxLoginHelper loginHelper;
    /**
     * Remembered so onResume can restart the same third-party login when AppConfig.isHezi is set;
     * null until a wx or qq button has been tapped.
     */
    private String loginType;
    LoginPresenter presenter;
    LoginInfo loginInfo;

    public LoginFragment() {
        super();
        new AccountLoginPresenter(this);
    }


    /**
     * The dialog is built once and reused, so cancel visibility is set again on each show;
     * setCancelable(false) stops the back key from dismissing it, and the visible cancel button
     * goes through LoginCancelListener.
     */
    void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity())
                    .setShowProgress(true)
                    .setMessage("登录中...")
                    .setCancelVisible(cancelable)
                    .setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
                    .setCancelListener(new LoginCancelListener(this))
                    .build();
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelVisible(cancelable);
            loadingDialog.show();
        }
    }

    /**
     * Records from UserManager2 take priority; initMap values are used only when no account exists
     * and userName is non-empty and password is not the empty string. A saved record with an empty
     * account leaves username and password untouched. loginHelper is created here, so third-party
     * clicks and onResume need onActivityCreated to have run.
     */
    private void loadSavedAccount() {
        loginHelper = new BoxLoginHelper(getActivity());
        if (UserManager2.getInstance().hasAccount()) {
            //优先使用本地账号
            LoginRecord saved = UserManager2.getInstance().getCurrent();
            if (saved.account != null && !"".equals(saved.account)) {
                username = saved.account;
                password = saved.password;
            }
        } else if (AppConfig.initMap.get("userName") != null && !"".equals(AppConfig.initMap.get("userName")) && !"".equals(AppConfig.initMap.get("password"))) {
            //没有用户 应该是第一次登录
            AppConfig.isFirst = false;
            username = (String) AppConfig.initMap.get("userName");
            password = (String) AppConfig.initMap.get("password");
        }
    }

    /**
     * Sends whatever username and password were last set by loadSavedAccount or onLoginSuccess.
     */
    private void doLogin() {
        showLoading(true);
        presenter.loginWithAccount(getActivity(), loginInfo, username, password);
    }



    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Clearing the handler first drops a pending auto-login or earlier tap, so repeated taps
     * restart the 1500 ms wait instead of queuing several logins.
     */
    private void delayedLogin() {
        showLoading(true);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new LoginRunnable(this), 1500);
    }

    /**
     * Bit 2 of showThirdState enables wx and bit 1 enables qq; for example 1 hides wx and keeps
     * qq, 3 keeps both, 0 hides both. The divider turns invisible, keeping its space, whenever
     * either button is hidden.
     */
    void updateThirdPartyVisibility() {
        int state = AppConfig.showThirdState;
        if ((state & 2) != 2) {
            wxButton.setVisibility(View.GONE);
            ((View) wxButton.getParent()).setVisibility(View.GONE); // 按钮上的文字一起隐藏
            divider.setVisibility(View.INVISIBLE);

        }
        if ((state & 1) != 1) {
            qqButton.setVisibility(View.GONE);
            ((View) qqButton.getParent()).setVisibility(View.GONE); // 按钮上的文字一起隐藏
            divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(int i) {
        hideLoading();
        showToast("登录失败");
    }

    @Override
    public void onLoginSuccess(ApiResponse<CidLoginDao> loginDaoApiResponse) {
        hideLoading();
        // The CID response supplies the current user, token and credentials; the cached CID file
        // is cleared so LoginHandler finds nothing to repeat, then an account login runs with the
        // returned name and password.
        UserManager2.getInstance().setCurrent(loginDaoApiResponse.getData().userName, loginDaoApiResponse.getData().uid,loginDaoApiResponse.getData().password);
        AppConfig.EncryptToken = loginDaoApiResponse.getData().encryptToken;
        // 清除本地存储的CID登录缓存文件
        CidLoginFileManager fileManager = new CidLoginFileManager(String.valueOf(loginInfo.getAppid()) + "_"
                + String.valueOf(RHUtils.getMetaData(getActivity(), "rhappid", 0)));
        fileManager.clear();
        username = loginDaoApiResponse.getData().userName;
        password = loginDaoApiResponse.getData().password;
        doLogin();
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String data) {
        hideLoading();
        showToast("登录失败:" + data);
    }

    @Override
    public void onBindSuccess(ApiResponse<LoginDao> data1) {
        hideLoading();
        UserManager2.getInstance().saveLogin(data1.getData().getUserName(), data1.getData().getPassword(), data1.getData().getUid());
        EventBus.getInstance().postResult(49001, data1);
        // finish the login activity.
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // LoginHandler and LoginRunnable both read loginInfo from this field.
        loginInfo = (LoginInfo) getActivity().getIntent().getParcelableExtra("sj_login_info");
        loadSavedAccount();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ResourceUtils.getResourceId(getActivity(), "btn_login", "id")) {
            delayedLogin();
        } else if (id == ResourceUtils.getResourceId(getActivity(), "btn_userlogin", "id")) {
            // Created on the first tap of the account button and reused afterwards.
            if (accountLoginFragment == null) {
                accountLoginFragment = new LoginFragment3();
            }
            showFragment(accountLoginFragment, true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "loginwx", "id")) {

            // lockClick lets one third-party login start until onResume unlocks it again; it is a
            // shared AppConfig flag, not a per-fragment one.
            if (AppConfig.lockClick) {
                loginHelper.startThirdPartyLogin("wx", AppConfig.appId, AppConfig.ver_id);
                loginType = "wx";
                AppConfig.lockClick = false;
            }


        } else if (id == ResourceUtils.getResourceId(getActivity(), "loginqq", "id")) {

            if (AppConfig.lockClick) {
                loginHelper.startThirdPartyLogin("qq", AppConfig.appId, AppConfig.ver_id);
                loginType = "qq";
                AppConfig.lockClick = false;
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_login_one", "layout"), container, false);
        loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_login", "id"));
        loginButton.setOnClickListener(this);
        accountButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_userlogin", "id"));
        accountButton.setOnClickListener(this);
        qqButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "loginqq", "id"));
        qqButton.setOnClickListener(this);
        wxButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "loginwx", "id"));
        wxButton.setOnClickListener(this);
        divider = view.findViewById(ResourceUtils.getResourceId(getActivity(), "center_line", "id"));
        updateThirdPartyVisibility();
        // The 100 ms delay places the auto-login after onActivityCreated, which runs after
        // onCreateView and sets the loginInfo that LoginHandler reads.
        handler.sendEmptyMessageDelayed(LoginHandler.MSG_WHAT_AUTO_LOGIN, 100);
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending auto-login and delayed-login posts so they cannot run against a destroyed
        // fragment, then unsubscribes the presenter.
        handler.removeCallbacksAndMessages(null);
        presenter.unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logInfo("onResume");
        // Each resume unlocks the third-party buttons; when AppConfig.isHezi is set, the last
        // third-party login is started again once and the flag is cleared.
        AppConfig.lockClick = true;
        if (AppConfig.isHezi) {
            loginHelper.startThirdPartyLogin(loginType, AppConfig.appId, AppConfig.ver_id);
            AppConfig.isHezi = false;
        }
    }
}
