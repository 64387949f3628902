/*
 * Automatic sign-in screen. On view creation it takes credentials from the stored user list or,
 * failing that, imports saved per-app accounts, then schedules a login through LoginHandler and
 * LoginTask. Requests go to the LoginModule presenter, which answers through the LoginPresenter
 * callbacks. Login failures, and a disabled auto-login flag, fall back to the manual login
 * fragment. A success saves the user, copies tokens and binding flags into AppConfig, shows the
 * user name and closes the screen two seconds later. Message 102 and the delayed LoginTask share
 * one Handler; 102 is withdrawn on pause or on a tap.
 */
package com.galneza.module.accountpicker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.accountapi.SessionApi;
import com.galneza.module.api.LoginModule;
import com.galneza.module.api.LoginPresenter;
import com.galneza.module.point.FloatViewV2;
import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.user.AccountStore;
import com.dordavex.blend.user.CidLoginUser;
import com.galneza.user.CidCache;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginFragment extends BaseFragment
        implements View.OnClickListener,
        LoginPresenter {

    LoginModule presenter;
    /**
     * Result of the last successful login; LoginHandler forwards it when the finish message fires.
     */
    BaseData<LoginDao> loginResult;

    private Runnable pendingTask;

    private LoginFragment2 loginPanel;
    private LinearLayout rootLayout;
    private TextView statusText;
    private TextView nameText;
    private TextView messageText;

    private ImageView reloginIcon;
    /**
     * Set by onLoginSuccess and reset by loadAccounts; it decides what a tap on the root layout
     * does.
     */
    private boolean loggedIn;

    AccountStore accountStore;
    LoginInfo loginInfo;
    public List<UserSession> accounts;

    /**
     * Credentials for the next login; if either is empty, LoginHandler skips the direct login.
     */
    String userName = "";
    String password = "";

    @Override
    public void onLoginError(int code) {
        showToast("登录失败：" + code);
        showLoginPanel();
    }

    @Override
    public void setModule(LoginModule presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRandRegister(RandRegDao regInfo) {
        // Name and password must both be present, otherwise manual login is shown. The new user is
        // saved without a uid and added to the in-memory list when one was loaded, and then
        // auto-login is checked.
        if (regInfo != null && !TextUtils.isEmpty(regInfo.getPwd()) && !TextUtils.isEmpty(regInfo.getUsername())) {
            userName = regInfo.getUsername();
            password = regInfo.getPwd();
            UserManager.getInstance().saveUser(userName, password, null);
            if (accounts != null) accounts.add(new UserSession(userName, password, null));
            checkAutoLogin();
        } else showLoginPanel();
    }

    /**
     * The what value of the finish message; LoginHandler matches the same 999 literal.
     */
    private final int MSG_FINISH = 999;

    private Handler handler = new LoginHandler(this);

    public LoginFragment() {
        new SessionApi(this);
    }

    @Override
    public void onLoginSuccess(BaseData<LoginDao> result) {
        loginResult = result;
        loggedIn = true;
        // The uid from the response is saved together with the credentials that this login used.
        UserManager.getInstance().saveUser(userName, password, result.getData().getUid());

        statusText.setVisibility(View.GONE);
        reloginIcon.setVisibility(View.GONE);
        nameText.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.VISIBLE);
        nameText.setText(result.getData().getUserName());
        // When accountSafe is false, a low-security warning replaces the server message.
        if (!result.getData().accountSafe) {
            messageText.setText("账户密码安全性低");
        } else {
            messageText.setText(result.getMsg());
        }

        AppConfig.loginToken = result.getData().getToken();
        AppConfig.EncryptToken = result.getData().getEncryptToken();
        AppConfig.loginExtraInfo = result.getData().getCidToken();
        AppConfig.forceBindPhone = result.getData().isMobileBound();
        AppConfig.forceBindIdcard = result.getData().isValidate();
        // Any earlier finish message is dropped, so the close runs 2000 ms after the latest
        // success.
        handler.removeMessages(MSG_FINISH);
        handler.sendEmptyMessageDelayed(MSG_FINISH, 2000);
    }

    @Override
    public void onFailure(String msg) {
        showToast("登录失败：" + msg);
        // Clears the account store only when importSavedAccounts has opened one.
        if (accountStore != null) accountStore.clear();
        showLoginPanel();
    }

    @Override
    public void onRandRegisterFailed() {
        showLoginPanel();
    }

    @Override
    public void onCidLoginSuccess(BaseData<CidLoginDao> loginDao) {
        AppConfig.EncryptToken = loginDao.getData().encryptToken;
        accountStore.clear();
        userName = loginDao.getData().username;
        password = loginDao.getData().pwd;
        Logger.logDebug("login------------->1");
        // The credentials returned by the cid login are used for an ordinary login after the usual
        // delay.
        startLogin(userName, password);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read after onCreateView, which has only scheduled work; importSavedAccounts and
        // LoginTask, which use loginInfo, run later from posted callbacks.
        loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLoginPanel() {
        // Created once and reused, so repeated failures show the same manual login fragment.
        if (loginPanel == null) {
            loginPanel = new LoginFragment2();
        }
        showFragment(loginPanel, false);
    }

    @Override
    public void onClick(View v) {
        // 102: pending auto-login message
        if (handler.hasMessages(102)) {
            handler.removeMessages(102);
        }

        // Before a login completes, a tap opens manual login; afterwards it calls
        // FloatViewV2.statOpenFloat with "account".
        if (!loggedIn) {
            showLoginPanel();
        } else {
            FloatViewV2.statOpenFloat("account");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjdialog_login_sendload", "layout"),
                container, false);

        rootLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "llayout", "id"));
        nameText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tvUserName", "id"));
        statusText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tvLoading", "id"));
        messageText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tvMsg", "id"));
        reloginIcon = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "ivReChangeLogin", "id"));

        // Runs only after all views are bound, because loadAccounts can reach showLoginPanel or
        // post a task on rootLayout.
        loadAccounts();

        rootLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    void startLogin(String username, String password) {
        // Clearing the shared flag means that a later checkAutoLogin goes straight to manual
        // login.
        AppConfig.autoLogin = false;

        pendingTask = new LoginTask(this,username,password);
        // Posted rather than run, so the request starts 1500 ms later on the handler; onPause
        // removes only message 102, not this runnable.
        handler.postDelayed(pendingTask, 1500);
    }


    private void checkAutoLogin() {
        // The flag is used up on first use: one auto-login message is queued for 100 ms later, and
        // later calls show manual login instead.
        if (AppConfig.autoLogin) {
            handler.sendEmptyMessageDelayed(102, 100);
            AppConfig.autoLogin = false;
        } else showLoginPanel();
    }

    void autoLogin(String userName) {
        // The stored entry is Gson JSON for a CidLoginUser. A cid login is requested only when no
        // token is cached for that cid; otherwise nothing happens.
        String strUser = accountStore.getAccount(userName);
        Logger.logDebug("strUser loaded=" + !TextUtils.isEmpty(strUser));
        if (!TextUtils.isEmpty(strUser)) {
            CidLoginUser user = new Gson().fromJson(strUser, CidLoginUser.class);
            if (user != null && getActivity() != null) {
                CidCache session = new CidCache(getActivity());
                String token = session.getToken(user.cid);
                if (TextUtils.isEmpty(token)) {

                    presenter.requestCidLogin(getActivity(), loginInfo, user.cid, user.cidToken);
                }
            }
        }
    }

    final boolean importSavedAccounts() {
        if (getActivity() != null) {
            // Accounts are keyed by the app id from loginInfo, so this must run after
            // onActivityCreated.
            accountStore = new AccountStore(String.valueOf(loginInfo.getAppid()));
            String[] savedAccounts = accountStore.getAccounts();
            if (savedAccounts != null) {
                // With two or more accounts a picker dialog is shown; with exactly one account it
                // logs in directly; with none or null it returns false so the caller falls back.
                if (savedAccounts.length > 1) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("选择需要导入的账号")
                            .setItems(
                                    createAccountLabels(accountStore, savedAccounts),
                                    new AccountPickListener(this,savedAccounts)
                            )
                            .create()
                            .show();
                    // A return of true only means an import was started; the choice made in the
                    // dialog continues in AccountPickListener.
                    return true;
                } else if (savedAccounts.length > 0) {
                    autoLogin(savedAccounts[0]);
                    return true;
                }
            }
        }

        return false;
    }

    private String[] createAccountLabels(AccountStore accountStore, String[] accountNames) {
        // Labels keep the order of accountNames, which AccountPickListener relies on when it maps
        // a row index back to a name.
        String[] labels = new String[accountNames.length];
        for (int i = 0; i < accountNames.length; ++i) {
            String userName = accountNames[i];
            long value = accountStore.getLastLoginTime(userName);
            Date lastLoginTime = new Date();
            lastLoginTime.setTime(value);
            // The Chinese characters in the pattern are not in a-z or A-Z, so they are copied as
            // literal text. Times use the default locale and time zone, and a stored value of 0
            // would format as the epoch start.
            SimpleDateFormat format = new SimpleDateFormat("最后登录时间：yyyy年MM月dd日 HH:mm:ss");
            String label = format.format(lastLoginTime);
            labels[i] = label;
        }
        return labels;
    }

    private void loadAccounts() {
        // Resets the logged-in state every time the view is created.
        loggedIn = false;

        accounts = UserManager.getInstance().getUsers();
        // The first stored user supplies the credentials. With no users, the saved-account import
        // runs 100 ms later from rootLayout's queue, and quick registration is the fallback.
        if (accounts != null && accounts.size() > 0) {
            userName = accounts.get(0).username;
            password = accounts.get(0).password;
            checkAutoLogin();
        } else rootLayout.postDelayed(new CheckAccountTask(this), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        // Removing message 102 cancels a queued auto-login while the screen is not in front;
        // onResume does not queue it again.
        if (handler.hasMessages(102)) {
            handler.removeMessages(102);
        }
        super.onPause();
    }
}
