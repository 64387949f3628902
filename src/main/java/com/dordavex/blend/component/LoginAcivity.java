/*
 * Hosts the login screen. On a fresh start it shows LoginFragment2 when UserManager2 already holds
 * an account, and LoginFragment otherwise. Credentials returned under request code 100 are logged
 * in directly: the password is AES-encrypted with the user name as key, a signed request is sent,
 * and the answer goes to a LoginSubscriber, which hides the loading dialog and closes this
 * activity. The pending request is kept in mSubscription and cleared on destroy.
 */
package com.dordavex.blend.component;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dordavex.blend.api2.LoginService;
import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api.http.HttpClient;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseActivity;
import com.dordavex.blend.module.login.LoginFragment;
import com.dordavex.blend.module.login.LoginFragment2;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.crypto.AesUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAcivity extends BaseActivity {

	/**
	 * Holds the encrypted form of the last password passed to login. LoginSubscriber reads it to
	 * store the login, so it must be set before the response arrives. If encryption throws, the
	 * previous value stays.
	 */
	String pwd = "";
	private LoadingDialog dialog;

	@Override
	public int getContentViewId() {
		return ResourceUtils.getResourceId(this, "sjactivity_login_base",
				"layout");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null result intent under request code 100 leads to a login; that path also
		// resets AppConfig.isHezi.
		if (data != null) {
			switch (requestCode) {
			case 100: {
				AppConfig.isHezi = false;
				String userName = data.getStringExtra("userName");
				String uid = data.getStringExtra("uid");
				String logToken = data.getStringExtra("logtoken");
				String password = data.getStringExtra("password");

				login(userName, password);
			}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fragments are added only on a fresh start, because after recreation the fragment manager
		// restores them and a second add would stack another copy.
		if (savedInstanceState == null) {
			if (UserManager2.getInstance().hasAccount()){
				LoginFragment2 fragment = new LoginFragment2();
				addFragmentToActivity(getFragmentManager(), fragment,
						ResourceUtils.getResourceId(this, "contentFrame", "id"));
			} else{
				LoginFragment fragment = new LoginFragment();
				addFragmentToActivity(getFragmentManager(), fragment,
						ResourceUtils.getResourceId(this, "contentFrame", "id"));
			}
		}
	}

	private void login(String userName, String password) {
		// An empty user name or password returns at once, with no dialog and no request.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
			return;
		}

		showLoading();
		try {
			pwd = AesUtils.encrypt(password, userName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, Object> map = ParamsBuilder.build(this,
				AppConfig.appId, userName, pwd, AppConfig.ver_id);
		String sdkType = AppConfig.DE_ANDROID;
		String login_type = AppConfig.HTTP_TYPE_POST;
		// The same timestamp is used to compute the sign and is sent with the request, so both
		// sides sign with one time value. The sign covers the params map together with
		// AppConfig.appKey.
		String time = CommonUtils.getTimestamp();
		String sign = SignUtils.encryptParams(map, AppConfig.appKey, time);
		// subscribeOn keeps the network call off the main thread. observeOn delivers the
		// subscriber's callbacks, which touch the dialog and finish the activity, on the main
		// thread.
		Subscription subscribe = HttpClient.getInstance()
				.getRetrofit(1).create(LoginService.class)
				.logOn(ApiUrls.getInstance().getApiUrl(2),
						String.valueOf(AppConfig.appId), login_type, sign, "1", sdkType,
						AppConfig.SJAPP_VER, time, AppConfig.SJSDK_VER, ApiConfig.PLATFORM)
				.subscribeOn(Schedulers.io())
				.debounce(1000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new LoginSubscriber(this,userName));
		mSubscription.add(subscribe);
	}

	private void showLoading() {
		// The dialog is built once and reused; later calls only show it again if it is hidden.
		if (dialog == null) {
			dialog = new LoadingDialogBuilder(this)
					.setCancelable(true)
					.setMessage("登录中...")
					.setStyle(
							ResourceUtils.getResourceId(this, "Sj_MyDialog",
									"style")).setCancelListener(new LoadingDialogCallback(this)).build();
			dialog.setCancelable(false);
			dialog.show();
		} else {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	final void hideDialog(){
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// The pending login request that login added to mSubscription is cleared here, before the
		// activity is torn down.
		mSubscription.clear();
		super.onDestroy();
	}
}
