/*
 * Login screen that reads a user name and password, passes them to an AutoLoginPresenterContract
 * presenter, and takes results back through the BindView callbacks. onPause, onResume, doLogin and
 * the dialog's cancel listener all call presenter, which is assigned only through setPresenter. On
 * each resume the presenter's autoLogin runs, and a fragment created with AUTO_LOGIN_FLAG also
 * submits the typed credentials once. A loading dialog is shown while a submit is pending.
 * onBindSuccess closes the dialog, saves the credentials when the response reports success, posts
 * the response on the event bus and finishes the host activity.
 */
package com.dordavex.blend.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavex.blend.api.bean.LoginDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.dordavex.blend.core.EventBus;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.loginview.AutoLoginPresenterContract;
import com.dordavex.blend.module.loginview.BindView;
import com.dordavex.blend.module.login.presenter.AutoLoginPresenter;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.CancelListener2;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

public class LoginFragment3 extends BaseFragment implements OnClickListener,BindView{
	/**
	 * Bundle key under which newInstance stores the mode integer that onCreate reads back.
	 */
	public static String ARG_KEY = LoginFragment3.class.getName();
	private Button loginButton;
	private TextView registerText;
	private TextView findPwdText;
	private FindPasswordFragment findPwdFragment;
	private RegisterFragment registerFragment;
	private EditText userNameInput;
	private EditText pwdInput;
	private ImageView backView;

    /**
     * Only this mode value makes onCreate set autoLogin; any other value leaves it false.
     */
    public static final int AUTO_LOGIN_FLAG = 1001;
    public static final int REGISTER_FLAG = 2001;

	/**
	 * Captured by doLogin and reused in onBindSuccess, so the saved credentials are the trimmed
	 * values from submit time, not whatever the inputs show later.
	 */
	private String userName;
	private String password;
	/**
	 * One-shot flag: set in onCreate for AUTO_LOGIN_FLAG and cleared in onResume before the first
	 * doLogin, so later resumes do not submit again.
	 */
	private boolean autoLogin = false;
    private LoadingDialog loadingDialog;

    public LoginFragment3() {
        // the presenter registers itself through setPresenter
        new AutoLoginPresenter(this);
    }

    /**
     * For example, newInstance(AUTO_LOGIN_FLAG) stores 1001 under ARG_KEY, and onCreate then sets
     * autoLogin.
     */
    public static LoginFragment3 newInstance(int what) {
		LoginFragment3 instance = new LoginFragment3();
		Bundle args = new Bundle();
		args.putInt(ARG_KEY,what);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are absent when the plain constructor is used, and autoLogin then stays false;
        // a missing key makes getInt return 0, which does not match the flag.
        if(arguments!=null){
            int what = arguments.getInt(ARG_KEY);
            if(what ==AUTO_LOGIN_FLAG){
                autoLogin = true;
            }
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout and view ids are looked up by name at run time through ResourceUtils, and
		// onClick matches clicks against the same names.
		View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_login_sj", "layout"), container, false);
		findPwdText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_btn_find_pwd", "id"));
		registerText = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_btn_register", "id"));
		loginButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_login", "id"));
		userNameInput = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "et_userName", "id"));
		pwdInput = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd", "id"));
		backView = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "back", "id"));

		findPwdText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		userNameInput.setOnClickListener(this);
		CommonUtils.setEditStyle(userNameInput,0,0,0,50,50);
		CommonUtils.setEditStyle(pwdInput,0,0,0,50,50);
		return view;
	}
	AutoLoginPresenterContract presenter;
	@Override
	public void setPresenter(AutoLoginPresenterContract presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onResume: the presenter is detached each time the fragment leaves the
		// foreground.
		presenter.detach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, before the one-shot auto submit below.
		presenter.autoLogin();
		if(autoLogin){
			autoLogin = false;
			doLogin();
		}
	}

	@Override
	public void onClick(View v) {
		// Each id is resolved by name on every click and compared with the clicked view's id; a
		// click on the user name field reaches the last branch and does nothing.
		if (v.getId() == ResourceUtils.getResourceId(getActivity(), "tv_btn_find_pwd", "id")) {
			// The find-password fragment is created once and reused, while a new RegisterFragment
			// is made on every register click.
			if(findPwdFragment==null){
				findPwdFragment = new FindPasswordFragment();
			}
			addFragment(findPwdFragment, true);
		}else if (v.getId() ==ResourceUtils.getResourceId(getActivity(), "tv_btn_register", "id")) {
			registerFragment= new RegisterFragment();
			addFragment(registerFragment, true);
		}else if(v.getId() == ResourceUtils.getResourceId(getActivity(), "back", "id")){
			getActivity().onBackPressed();
		}else if(v.getId() == ResourceUtils.getResourceId(getActivity(), "btn_login", "id")){
			doLogin();
		}else if(v.getId() ==  ResourceUtils.getResourceId(getActivity(), "et_userName", "id")){
		}
	}
	/**
	 * Both inputs are trimmed, and if either is then empty nothing is sent and no dialog appears;
	 * for example, a password of three spaces becomes empty and the submit is skipped.
	 */
	private void doLogin() {
		userName = userNameInput.getText().toString().trim();
		password = pwdInput.getText().toString().trim();
		if (!userName.equals("") && !password.equals("")) {
			showLoading();
			presenter.submitAccount(getActivity(),userName,password);
		}
	}

	@Override
	public void onBindSuccess(ApiResponse<LoginDao> apiResponse) {
		dismissLoading();
		Logger.logInfo(apiResponse);
		// Credentials are saved only on success, but the response is posted under event code 49001
		// and the activity finishes in both cases.
		if(apiResponse.isSuccess()){
			UserManager2.getInstance().saveLogin(userName,password,apiResponse.getData().getUid());
		}
		EventBus.getInstance().postResult(49001, apiResponse);
		getActivity().finish();
	}

	@Override
	public void showMessage(String message) {
		dismissLoading();
		showToast(message);
	}

	@Override
	public void showBindResult(String status, String userInfo) {
		userNameInput.setText(status);
		pwdInput.setText(userInfo);
	}

	@Override
	public boolean isAgreed() {
		// Reports whether the fragment is currently added to an activity.
		return isAdded();
	}

    /**
     * Builds the dialog on first use and reshows that same instance afterwards, so the builder
     * settings apply only to the first build.
     */
    public void showLoading(){
		if(loadingDialog==null) {
			loadingDialog	= new LoadingDialogBuilder(getActivity())
					.setCancelVisible(true)

					.setMessage("登录中...")
					.setStyle(ResourceUtils.getResourceId(getActivity(),"Sj_MyDialog", "style"))
					.setCancelListener(new CancelListener2() {
						@Override
						public void onCancel(View v) {
							// The cancel control asks the presenter to drop its subscription and
							// then hides the dialog.
							presenter.removeSubscription();
							dismissLoading();
						}
					})
					.build();
			// Not cancelable, so the back key cannot close it; only the cancel control or
			// dismissLoading does.
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}else if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
    }

    /**
     * Does nothing when no dialog has been built or it is already hidden, so callbacks can call it
     * without checking.
     */
    public void dismissLoading(){
        if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
        }
    }
}
