/*
 * Runs the password login screen and the account sources that feed it. initAccounts prefills the
 * first saved user or the configured init credentials and may post message 102, which
 * LoginHandler2 turns into either a legacy cid import or a password login; any tap or onPause
 * cancels that message. A successful cid login hands back a username and password, so both paths
 * end in login(), which schedules a LoginRunnable behind a loading dialog. Results return through
 * the LoginPresenter callbacks onLoginSuccess, onLoginError and onFailure. onResume also picks up
 * credentials left by FindPasswordFragment or RegisterFragment and logs in with them.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galneza.config.AppConfig;
import com.galneza.controller.SjyxSDK;
import com.galneza.module.BaseFragment;
import com.galneza.module.accountapi.SessionApi;
import com.galneza.module.user.adapter.UserListAdapter;
import com.galneza.module.api.LoginModule;
import com.galneza.module.api.LoginPresenter;
import com.galneza.remote.bean.CidLoginDao;
import com.galneza.remote.bean.LoginDao;
import com.galneza.remote.bean.RandRegDao;
import com.galneza.remote.model.BaseData;
import com.galneza.user.AccountStore;
import com.galneza.user.CidCache;
import com.dordavex.blend.user.CidLoginUser;
import com.galneza.user.LoginInfo;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.StartupTask;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LoginFragment2 extends BaseFragment implements View.OnClickListener, LoginPresenter {
	private FindPasswordFragment findPasswordFragment;
	private RegisterFragment registerFragment;
	/**
	 * Rebuilt on every pulldown tap; a popup still showing is dismissed first so only one is open
	 * at a time.
	 */
	ListPopupWindow accountPopup;
	private RelativeLayout popContainer;
	EditText passwordField;
	EditText usernameField;
	public List<UserSession> savedUsers;
	private LoadingDialog loadingDialog;
	String username = "";
	String password = "";
	private StartupTask thirdPartyLogin;
	private RelativeLayout weChatContainer;
	private ImageView weChatButton;
	private RelativeLayout qqContainer;
	private ImageView qqButton;
	private ImageView button49;
	// 登录按钮
	private Button loginButton;
	private TextView findPwdView;
	private TextView registerView;
	/**
	 * Message that zeroes lastClickTime and clickCount one second after the last version tap; the
	 * handler's other message, 102, starts the auto-login.
	 */
	static final int MSG_RESET_CLICKS = 8741;

	LoginModule presenter;
	private ImageView pulldownButton;
	private FrameLayout versionContainer;
	/**
	 * Holds the LoginRunnable most recently posted by login().
	 */
	Runnable loginTask;
	private TextView loginTextView;

	/**
	 * Set only when initAccounts falls back to AppConfig.initDataCache; it shortens the login
	 * delay and hides the dialog's cancel button.
	 */
	private boolean autoLogin = false;
	/**
	 * A lastClickTime of 0 means no tap run is in progress; LoginHandler2 sets both fields back to
	 * 0.
	 */
	long lastClickTime;
	int clickCount;
	LoginInfo loginInfo;
	/**
	 * Platform of the last third-party start, "qq" or "wx", reused by onResume when a retry is
	 * flagged.
	 */
	private String pendingPlatform;
    /**
     * Receives message 102 and MSG_RESET_CLICKS, and also runs the runnables posted by login().
     */
    Handler handler = new LoginHandler2(this);
	/**
	 * Created by importLegacyAccounts and null before that, which is why onFailure checks it.
	 */
	AccountStore accountStore;

	public LoginFragment2() {
		// The SessionApi object is not kept here; presenter is assigned only through setModule.
		new SessionApi(this);
	}

	private void showAccountPopup(View anchor) {
		if (accountPopup != null && accountPopup.isShowing()) {
			accountPopup.dismiss();
			accountPopup = null;
		}
		// The adapter gets the savedUsers list itself, so an entry appended in initAccounts is
		// listed too.
		accountPopup = new ListPopupWindow(getActivity());
		UserListAdapter adapter = new UserListAdapter(getActivity(),
				savedUsers, new AccountListCallback(this));
		accountPopup.setAdapter(adapter);
		accountPopup.setAnchorView(anchor);
		accountPopup.setModal(true);
		accountPopup.setOnItemClickListener(new AccountItemClickListener(this));
		accountPopup.show();
	}

	void login(String username, String password) {
		// Clearing the global flag keeps a later initAccounts from posting another auto-login
		// message.
		AppConfig.autoLogin = false;
		// Manual logins wait 1500 ms with a cancellable dialog; an auto-login (autoLogin true)
		// waits only 50 ms and offers no cancel button.
		int delay = 1500;
		if (autoLogin) {
			delay = 50;
			showLoadingDialog(false);
		} else {
			showLoadingDialog(true);
		}
		loginTask = new LoginRunnable(this, username, password, delay);
		// This is a posted runnable, not message 102, so the removeMessages(102) calls in onClick
		// and onPause do not cancel it.
		handler.postDelayed(loginTask, delay);
	}
	
	private void showLoadingDialog(boolean showCancel) {
		// The dialog is built once and reused, so showCancel only matters on the first call; later
		// calls just show it again if hidden.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogBuilder(
					getActivity()).setCanceledOnTouchOutside(true)
					.setMessage("登录中...").setShowCancel(showCancel)
					.setStyle(ResourceUtils.getResourceId(getActivity(), "Sj_MyDialog", "style"))
					.setCloseListener(new DismissClickListener(this)).build();
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		} else if (loadingDialog.isShowing() == false) {
			loadingDialog.show();
		}
	}

	void loginWithCid(String accountId) {
		// Relies on accountStore, which exists here because both callers, importLegacyAccounts and
		// the dialog listener it creates, run after the store is built.
		String storedJson = accountStore.getAccount(accountId);
		Logger.logDebug("strUser empty=" + TextUtils.isEmpty(storedJson));
		if (!TextUtils.isEmpty(storedJson)) {
			CidLoginUser user = new Gson().fromJson(storedJson,
					CidLoginUser.class);
			// A cid login is requested only when CidCache holds no token for this cid; a null
			// parse result or a detached fragment sends nothing.
			if (user != null && getActivity() != null
					&& (TextUtils.isEmpty((new CidCache(getActivity()))
									.getToken(user.cid)))) {
				presenter.requestCidLogin(getActivity(), loginInfo, user.cid, user.cidToken);
			}
		}
	}

	private void initAccounts() {
		// When no users are saved, the fallback below needs both userName and password in
		// initDataCache; otherwise it returns before anything is prefilled or any auto-login is
		// posted.
		savedUsers = UserManager.getInstance().getUsers();
		thirdPartyLogin = new StartupTask(getActivity());
		if (savedUsers == null || savedUsers.size() <= 0) {
			if (TextUtils.isEmpty((String) AppConfig.initDataCache.get("userName"))
					|| TextUtils.isEmpty((String) AppConfig.initDataCache.get("password"))) {
				return;
			} else {
				username = (String) AppConfig.initDataCache.get("userName");
				password = (String) AppConfig.initDataCache.get("password");
				autoLogin = true;
				usernameField.setText(username);
				passwordField.setText(password);
				Logger.logInfo("username="+username);
				// savedUsers was fetched before this save, so the new entry is also appended to it
				// when the list exists.
				UserManager.getInstance().saveUser(username, password, null);
				if (savedUsers != null) {
					savedUsers.add(new UserSession(username, password, null));
				}
			}
		} else {
			// The first saved user is taken as the default account for both the fields and the
			// in-memory credentials.
			usernameField.setText(savedUsers.get(0).username+"");
			passwordField.setText(savedUsers.get(0).password);
			username = savedUsers.get(0).username;
			password = savedUsers.get(0).password;
		}
		// The auto-login runs 100 ms later as message 102 rather than now, so a tap in that window
		// or onPause can cancel it.
		if (AppConfig.autoLogin) {
			handler.sendEmptyMessageDelayed(102, 100);
			AppConfig.autoLogin = false;
		}
	}

	final boolean importLegacyAccounts() {
		int imported = 0;
		if (getActivity() != null) {
			// The store is keyed by the app id from loginInfo, which onActivityCreated sets, so
			// this must run after that callback.
			accountStore = new AccountStore(String.valueOf(this.loginInfo.getAppid()));
			String[] accountIds = accountStore.getAccounts();
			// A null or empty list leaves imported at 0, letting LoginHandler2 go on to the
			// password login.
			if (accountIds == null) {
			} else if (accountIds.length > 1) {
				// One label per account in the same order as accountIds, so the index the dialog
				// reports picks the matching ID in AccountPickListener2.
				String[] lastLoginDates = new String[accountIds.length];
				int index = 0;
				while (index < accountIds.length) {
					String accountId = accountIds[index];
					long lastLoginTime = this.accountStore.getLastLoginTime(accountId);
					Date date = new Date();
					date.setTime(lastLoginTime);
					SimpleDateFormat format = new SimpleDateFormat(
							"最后登录时间：yyyy年MM月dd日 HH:mm:ss");
					lastLoginDates[index] = format.format(date);
					++index;
				}
				new AlertDialog.Builder(getActivity()).setTitle("选择需要导入的账号")
						.setItems(lastLoginDates, new AccountPickListener2(this, accountIds)).create().show();
				// Counts as imported as soon as the dialog is shown, before the user picks
				// anything.
				imported = 1;
			} else if (accountIds.length > 0) {
				loginWithCid(accountIds[0]);
				// Counts as imported even when loginWithCid sends nothing because a token is
				// already cached.
				imported = 1;
			}
		}

		// True makes LoginHandler2 skip the password auto-login.
		return imported != 0;
	}

	final void dismissLoading() {
		// Does nothing when no dialog has been built yet or it is already hidden.
		if (this.loadingDialog != null) {
			if (this.loadingDialog.isShowing()) {
				this.loadingDialog.dismiss();
			}
		}
	}

	private void handleVersionTap() {
		// Five quick taps show the version toast: tap 1 starts at count 0, tap 2 makes it 1
		// without moving lastClickTime, so tap 3 must land within 800 ms of tap 1; taps 3 and 4
		// (counts 2 and 3) move lastClickTime, and tap 5 (count 4) shows the toast and resets the
		// count to 0.
		if (this.lastClickTime == 0) {
			this.lastClickTime = System.currentTimeMillis();
			this.clickCount = 0;
		} else if (System.currentTimeMillis() - this.lastClickTime < 800) {
			++this.clickCount;
			if (this.clickCount >= 2 && this.clickCount < 4) {
				this.lastClickTime = System.currentTimeMillis();
			} else if (this.clickCount == 4) {
				Toast.makeText(getActivity(), "外部版本号是：8.3.0_jbg", Toast.LENGTH_SHORT).show();
				this.lastClickTime = System.currentTimeMillis();
				this.clickCount = 0;
			}
		} else {
			// A gap of 800 ms or more starts a new run at count 1.
			this.lastClickTime = System.currentTimeMillis();
			this.clickCount = 1;
		}

		// Each tap pushes the reset back, so 1000 ms without a tap zeroes both fields through
		// LoginHandler2.
		handler.removeMessages(MSG_RESET_CLICKS);
		handler.sendEmptyMessageDelayed(MSG_RESET_CLICKS, 1000);
	}

	@Override
	public void onLoginError(int code) {
		dismissLoading();
		showToast("登录失败：" + code);
	}

	@Override
	public void setModule(LoginModule presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onRandRegister(RandRegDao info) {
	}

	@Override
	public void onLoginSuccess(BaseData<LoginDao> result) {
		dismissLoading();
        // Saves the username and password fields rather than the request's values; login() is only
        // called here after those fields are set to the same values.
        UserManager.getInstance().saveUser(username, password, result.getData().getUid());
		// Hands the whole login result to SjyxSDK as message 49001 before this screen finishes.
		SjyxSDK.getInstance().postMessageWithData(49001, result);
		finish();
	}

	@Override
	public void onFailure(String message) {
		dismissLoading();
		// accountStore is null until importLegacyAccounts runs; once created, it is cleared on any
		// failure, as it is on cid success.
		if (accountStore != null) {
			accountStore.clear();
		}
		showToast("登录失败：" + message);
	}

	@Override
	public void onRandRegisterFailed() {
	}

	void updateLoginOptions() {
		int showState = AppConfig.thirdPartyShowState;
		// Bit 2 enables WeChat and bit 1 enables QQ, so showState 1 hides only WeChat, 3 keeps
		// both, and 0 also hides the login label.
		if ((showState & 2) != 2) {
			weChatContainer.setVisibility(View.GONE);
		}

		if ((showState & 1) != 1) {
			qqContainer.setVisibility(View.GONE);
		}

		if (showState == 0 && loginTextView != null) {
			loginTextView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCidLoginSuccess(BaseData<CidLoginDao> result) {
		// Stores the returned encrypt token globally, clears the legacy store, then continues
		// through the normal password login with the username and password the cid login returned.
		AppConfig.EncryptToken = result.getData().encryptToken;
		accountStore.clear();
		username = result.getData().username;
		password = result.getData().pwd;
		login(username, password);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// Must be set before importLegacyAccounts reads loginInfo.getAppid().
		loginInfo = getActivity().getIntent().getParcelableExtra("sj_login_info");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Any tap cancels a pending auto-login message.
		handler.removeMessages(102);
		int id = view.getId();
		if (id == ResourceUtils.getResourceId(getActivity(), "fl_tosatver", "id")) {
			handleVersionTap();
		} else if (id == ResourceUtils.getResourceId(getActivity(), "sjpulldown", "id")) {
			showAccountPopup(popContainer);
		} else if (id == ResourceUtils.getResourceId(getActivity(), "useelogin",
				"id")) {
			// The trimmed text is stored in the fields before login so onLoginSuccess saves the
			// same values.
			username = usernameField.getText().toString().trim();
			password = passwordField.getText().toString().trim();
			login(username, password);
		} else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_QQ", "id")) {
			// thirdPartyLoginEnabled blocks repeated starts until onResume sets it true again;
			// pendingPlatform is recorded so onResume can retry the same platform.
			if (AppConfig.thirdPartyLoginEnabled) {
				thirdPartyLogin.startLogin("qq", AppConfig.appId, AppConfig.userSign);
				pendingPlatform = "qq";
				AppConfig.thirdPartyLoginEnabled = false;
			}
		} else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_49", "id")) {
		} else if (id == ResourceUtils.getResourceId(getActivity(), "imgBtn_wea_chat",
				"id")) {
			if (AppConfig.thirdPartyLoginEnabled) {
				thirdPartyLogin.startLogin("wx", AppConfig.appId, AppConfig.userSign);
				pendingPlatform = "wx";
				AppConfig.thirdPartyLoginEnabled = false;
			}
		} else if (id == ResourceUtils.getResourceId(getActivity(), "tvBtnFindPwd",
				"id")) {
			// Created once and reused, so onResume can read the account name and new password it
			// leaves behind.
			if (findPasswordFragment == null) {
				findPasswordFragment = new FindPasswordFragment();
			}
			showFragment(findPasswordFragment, true);
		} else if (id == ResourceUtils.getResourceId(getActivity(), "tvBtnRegister",
				"id")) {
			// Reused for the same reason; onResume reads the username and password it sets after a
			// successful registration.
			if (registerFragment == null) {
				registerFragment = new RegisterFragment();
			}
			showFragment(registerFragment, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle bundle) {
		View v = inflater.inflate(
				ResourceUtils.getResourceId(getActivity(), "sjfrg_login_no_pwd",
						"layout"), group, false);
		passwordField = (EditText) v.findViewById(ResourceUtils.getResourceId(getActivity(), "etPwd", "id"));
		loginTextView = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(),"tvLoginText", "id"));
		versionContainer = (FrameLayout) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "fl_tosatver", "id"));
		versionContainer.setOnClickListener(this);
		pulldownButton = (ImageView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "sjpulldown", "id"));
		pulldownButton.setOnClickListener(this);
		popContainer = (RelativeLayout) v.findViewById(ResourceUtils.getIdRes(
				getActivity(), "pop"));
		qqContainer = (RelativeLayout) v.findViewById(ResourceUtils.getIdRes(
				getActivity(), "rl_container_qq"));
		weChatContainer = (RelativeLayout) v.findViewById(ResourceUtils.getIdRes(
				getActivity(), "rl_container_wea_chat"));
		// 账户输入框
		usernameField = (EditText) v.findViewById(ResourceUtils.getResourceId(getActivity(),
				"usernamedt", "id"));
		// 忘记密码
		findPwdView = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(),
				"tvBtnFindPwd", "id"));
		// 免费注册
		registerView = (TextView) v.findViewById(ResourceUtils.getResourceId(getActivity(),
				"tvBtnRegister", "id"));
		// 登录按钮
		loginButton = (Button) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "useelogin", "id"));
		loginButton.setOnClickListener(this);
		qqButton = (ImageView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "imgBtn_QQ", "id"));
		qqButton.setOnClickListener(this);
		button49 = (ImageView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "imgBtn_49", "id"));
		button49.setOnClickListener(this);
		weChatButton = (ImageView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "imgBtn_wea_chat", "id"));
		weChatButton.setOnClickListener(this);
		findPwdView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		// Runs after every widget is bound, because initAccounts writes to the username and
		// password fields and updateLoginOptions hides the containers.
		initAccounts();
		updateLoginOptions();
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.release();
	}

	@Override
	public void onPause() {
		// Drops a pending auto-login and hides the dialog while the screen is paused.
		if (handler.hasMessages(102)) {
			handler.removeMessages(102);
		}
		dismissLoading();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-arms third-party login each time the screen returns, and retries a start flagged as
		// pending with the remembered platform.
		AppConfig.thirdPartyLoginEnabled = true;
		if (AppConfig.pendingThirdPartyLogin) {
			thirdPartyLogin.startLogin(pendingPlatform, AppConfig.appId, AppConfig.userSign);
			AppConfig.pendingThirdPartyLogin = false;
		}

		// Credentials left by the find-password screen are copied into the fields, blanked on that
		// fragment so the next resume does not log in again, and used right away.
		if (findPasswordFragment != null
				&& !TextUtils.isEmpty(findPasswordFragment.accountName)
				&& !TextUtils.isEmpty(findPasswordFragment.newPassword)) {
			usernameField.setText(findPasswordFragment.accountName);
			passwordField.setText(findPasswordFragment.newPassword);
			username = findPasswordFragment.accountName;
			password = findPasswordFragment.newPassword;
			findPasswordFragment.accountName = "";
			findPasswordFragment.newPassword = "";
			login(username, password);
		}

		// Same hand-off for a finished registration; RegisterFragment sets these before going
		// back.
		if (registerFragment != null
				&& !TextUtils.isEmpty(registerFragment.username)
				&& !TextUtils.isEmpty(registerFragment.password)) {
			usernameField.setText(registerFragment.username);
			passwordField.setText(registerFragment.password);
			username = registerFragment.username;
			password = registerFragment.password;
			registerFragment.username = "";
			registerFragment.password = "";
			login(username, password);
		}
	}

}
