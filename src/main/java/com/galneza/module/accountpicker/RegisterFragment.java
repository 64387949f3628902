/*
 * Runs the registration screen with two tabs: phone registration, which needs a verification code
 * first, and a name-and-password form. registerStep tracks the phone flow: tapping the code button
 * asks the presenter for a code, onCodeSent starts a CodeCountDownTimer and moves to step 2, and
 * the timer's onFinish moves back to step 1. Results return through RegisterPresenter callbacks;
 * on success the credentials are saved and kept in username and password, and the fragment goes
 * back, where LoginFragment2.onResume reads them and logs in. The tabs differ only in which layout
 * updateTab makes visible.
 */
package com.galneza.module.accountpicker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.accountapi.PhoneRegisterApi;
import com.galneza.module.api.RegisterModule;
import com.galneza.module.api.RegisterPresenter;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ViewUtils;
import com.galneza.wight.AgreementDialog;

public class RegisterFragment extends BaseFragment implements
		View.OnClickListener, RegisterPresenter {
	private Context context;
	private RadioGroup tabGroup;
	private LinearLayout phoneLayout;
	private FrameLayout container;
	private LinearLayout mobileLayout;

	/**
	 * Package-visible so CodeCountDownTimer can restyle and relabel it during the countdown.
	 */
	TextView codeText;
	private Button phoneRegButton;
	private Button mobileRegButton;

	private ImageView backButton;

	private TextView agreementView;
	private TextView pricyView;
	private EditText mobileUsername;
	private EditText mobilePassword;
	private EditText phoneUsername;
	private EditText phoneCode;
	private EditText phonePassword;

	private RegisterModule presenter;

	static final int TYPE_PHONE = 1;
	static final int TYPE_MOBILE = 2;
	
	/**
	 * Kept so onResume can reapply the chosen tab.
	 */
	int tabIndex = TYPE_PHONE;
	
	private LinearLayout.LayoutParams layoutParams;
	private CodeCountDownTimer countDownTimer;
	private int agreementType;
	
	/**
	 * True only while an account registration request is pending; each success or failure callback
	 * clears it.
	 */
	private boolean registering = false;
	int registerStep = 1; // 1 请求验证码，2 提交注册
	/**
	 * Set from onCodeSent's first argument and cleared when the countdown ends.
	 */
	String phoneNumber = "";
	/**
	 * Left set after a successful registration; LoginFragment2.onResume reads it and then blanks
	 * it.
	 */
	public String username;
	public String password;

	/**
	 * At step 1 no code has been sent or the countdown ran out, so only a toast is shown; step 2
	 * checks the password before the code and sends the phone number as typed now, not
	 * phoneNumber.
	 */
	private void submitRegister(int currentStep, String phone, String code,
                                String password) {
		switch (currentStep) {
		case 1:
			showToast("请获取验证码");
			break;
		case 2:
			if (TextUtils.isEmpty(password)) {
				showToast("请输入密码");
			} else if (TextUtils.isEmpty(code)) {
				showToast("验证码错误");
			} else {
				presenter.requestPhoneRegister(getActivity(), phone, code, password);
			}
			break;
		case 3:
			break;
		// Any other step value gets a generic input-error toast.
		default:
			showToast("请输入正确手机号码或者验证码");
			break;
		}
	}

	private void showAgreementDialog(int type) {
		AgreementDialog dialog = new AgreementDialog(
				context, type);
		dialog.show();
	}

	/**
	 * Clears both selections first so only the matching tab button ends up selected; any other
	 * type leaves both unselected and both layouts as they were.
	 */
	final void updateTab(int type) {
		phoneRegButton.setSelected(false);
		mobileRegButton.setSelected(false);

		switch (type) {
		case TYPE_PHONE:
			phoneRegButton.setSelected(true);
			mobileLayout.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.VISIBLE);
			break;
		case TYPE_MOBILE:
			mobileRegButton.setSelected(true);
			mobileLayout.setVisibility(View.VISIBLE);
			phoneLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * An empty name or password sends nothing and resets registering; otherwise the presenter's
	 * callbacks clear it.
	 */
	private void registerMobile(String name, String pwd) {
		registering = true;
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
			presenter.requestAccountRegister(getActivity(), name, pwd);
		} else {
			registering = false;
		}
	}

	@Override
	public void onRegisterFailed(int code) {
		showToast("fail Code:" + code);
		registering = false;
	}

	@Override
	public void setModule(RegisterModule presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onFailure(String message) {
		registering = false;
		showToast(message);
		// CountDownTimer.cancel does not call onFinish, so registerStep and the code button keep
		// whatever state they had when the failure arrived.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	@Override
	public void onAccountRegistered(String name, String pwd) {
		registering = false;
		showToast("注册成功");
        // Saved and flagged as registered before going back, so the login screen resumes with
        // these credentials available.
        UserManager.getInstance().saveUser(name, pwd);
        UserManager.getInstance().getState().setRegistered(true);
		username = name;
		password = pwd;
		getActivity().onBackPressed();
	}

	@Override
	public void onRegistered(String message, String name,
                                             String pwd) {
		// Same hand-off as onAccountRegistered, with the server's message shown as the toast.
		registering = false;
		showToast(message);
		username = name;
		password = pwd;
        UserManager.getInstance().saveUser(username, password);
        UserManager.getInstance().getState().setRegistered(true);
		getActivity().onBackPressed();
	}

	@Override
	public void onCodeSent(String message, String code) {
		phoneNumber = message;
		// Counts down 60 s in 1 s ticks; the code button stays disabled until onFinish, which
		// resets registerStep to 1.
		countDownTimer = new CodeCountDownTimer(
				RegisterFragment.this, 60000L, 1000L);
		countDownTimer.start();
		// From here submitRegister sends the form until the countdown ends.
		registerStep = 2;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// View IDs are looked up by resource name on each tap, so these comparisons depend on the
		// names used in the layouts.
		if (id == ResourceUtils.getResourceId(getActivity(), "btn_phone_reg", "id")) {
			String phone = phoneUsername.getText().toString().trim();
			String pwd = phonePassword.getText().toString().trim();
			String code = phoneCode.getText().toString().trim();
			submitRegister(registerStep, phone, code, pwd);
		} else if (id == ResourceUtils.getResourceId(getActivity(), "btn_sj_reg", "id")) {
			registerMobile(mobileUsername.getText().toString().trim(),
					mobilePassword.getText().toString().trim());
		} else if (id == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
			getFragmentManager().popBackStack();
		} else if (id == ResourceUtils.getResourceId(getActivity(), "tv_btn_code",
				"id")) {
			// Requests a code for the trimmed number currently typed; registerStep changes only
			// when onCodeSent arrives.
			presenter.requestVerifyCode(getActivity(), phoneUsername.getText()
					.toString().trim());
		} else {
			if (id == ResourceUtils.getIdRes(getActivity(),
					"tvBtn_agreement")) {
				// The agreement or privacy dialog opens only when its URL is non-empty and passes
				// ViewUtils.isValidUrl; type 1 is the agreement and type 2 the privacy text.
				if (!TextUtils.isEmpty(AppConfig.agreementUrl)
						&& ViewUtils.isValidUrl(AppConfig.agreementUrl)) {
					agreementType = 1;
					showAgreementDialog(agreementType);
				}
			} else if (id == ResourceUtils.getIdRes(getActivity(),
					"tvBtn_pricy")) {
				if (!(TextUtils.isEmpty(AppConfig.privacyUrl))
						&& (ViewUtils.isValidUrl(AppConfig.privacyUrl))) {
					agreementType = 2;
					showAgreementDialog(agreementType);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle bundle) {
		View v = inflater.inflate(
				ResourceUtils.getResourceId(getActivity(), "sjfrg_register", "layout"),
				group, false);
		context = v.getContext();
		tabGroup = (RadioGroup) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "rbgp_reg", "id"));
		agreementView = (TextView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "tvBtn_agreement", "id"));
		pricyView = (TextView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "tvBtn_pricy", "id"));
		tabGroup.setOnCheckedChangeListener(new RegisterTabListener(this));
		backButton = (ImageView) v.findViewById(ResourceUtils.getResourceId(
				getActivity(), "back", "id"));
		container = (FrameLayout) v.findViewById(ResourceUtils
				.getResourceId(getActivity(), "fly_container", "id"));
		// Both tab layouts are inflated without attaching, then added to the same container;
		// updateTab decides which one is visible.
		phoneLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(getActivity(),
				"sjviewpage_reg_phone", "layout"), group, false);
		phoneRegButton = (Button) phoneLayout.findViewById(ResourceUtils
				.getResourceId(getActivity(), "btn_phone_reg", "id"));
		codeText = (TextView) phoneLayout.findViewById(ResourceUtils
				.getResourceId(getActivity(), "tv_btn_code", "id"));
		phoneUsername = (EditText) phoneLayout
				.findViewById(ResourceUtils.getResourceId(getActivity(),
						"et_username_phone", "id"));
		phoneCode = (EditText) phoneLayout.findViewById(ResourceUtils
				.getResourceId(getActivity(), "et_pwd_code_phone", "id"));
		phonePassword = (EditText) phoneLayout.findViewById(ResourceUtils
				.getResourceId(getActivity(), "et_pwd_sj", "id"));
		mobileLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(getActivity(),
				"sjviewpage_reg_sj", "layout"), group, false);
		mobileRegButton = (Button) mobileLayout.findViewById(ResourceUtils
				.getResourceId(getActivity(), "btn_sj_reg", "id"));
		mobileUsername = (EditText) mobileLayout
				.findViewById(ResourceUtils.getResourceId(getActivity(),
						"et_username_sj", "id"));
		mobilePassword = (EditText) mobileLayout
				.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd_sj",
						"id"));
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(phoneLayout, layoutParams);
		container.addView(mobileLayout, layoutParams);
		phoneRegButton.setOnClickListener(this);
		mobileRegButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		codeText.setOnClickListener(this);
		// Wired only when the layout has the privacy link.
		if(pricyView != null)
			pricyView.setOnClickListener(this);
		agreementView.setOnClickListener(this);
		ViewUtils.setCompoundDrawable(mobileUsername, 0, 0, 0, 50, 50);
		ViewUtils.setCompoundDrawable(mobilePassword, 0, 0, 0, 50, 50);
		ViewUtils.setCompoundDrawable(phoneUsername, 0, 0, 0, 50, 50);
		ViewUtils.setCompoundDrawable(phoneCode, 0, 0, 0, 50, 50);
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its callbacks no longer touch codeText or registerStep after
		// destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		presenter.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the stored tab, since the two layouts share one container and are told apart
		// only by visibility.
		updateTab(tabIndex);
		presenter.start();
	}

	/**
	 * The PhoneRegisterApi object is not kept here; presenter is assigned only through setModule
	 * and is used by onResume and onDestroy.
	 */
	public RegisterFragment() {
		new PhoneRegisterApi(this);
	}
}
