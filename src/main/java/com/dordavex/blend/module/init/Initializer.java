/*
 * Handles SDK start-up. The constructor resolves the version id, reads the "markname" meta-data,
 * sets the ApiUrls environment and AppConfig.ver_id, starts UserManager2 and records the login
 * state. start() shows the loading dialog and sends a signed game-info request. The request runs
 * on the io scheduler, and InitObserver handles the result on the main thread. The subscription is
 * kept in subscriptions so InitCancelListener can cancel it, and hideLoading is package-visible
 * for both helpers.
 */
package com.dordavex.blend.module.init;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.dordavex.blend.api.net.ResponseFunctions;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.GameService;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.LoadingDialog;
import com.dordavex.blend.wight.LoadingDialogBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Initializer {
	private Context context;
	/**
	 * Shared with InitCancelListener, which clears it on cancel.
	 */
	CompositeSubscription subscriptions = null;
	private String versionId;
	/**
	 * May be null; InitObserver checks it before reporting failure.
	 */
	InitListener listener;
	private LoadingDialog loadingDialog = null;
	/**
	 * 0 when UserManager2 already has an account, 1 otherwise; passed on to ParamsBuilder.
	 */
	private int loginState;

	public Initializer(Context context, String versionId,
			InitListener listener) {
		super();
		this.context = context;
		this.versionId = versionId;
		this.listener = listener;
		subscriptions = new CompositeSubscription();
		initSdk(context);
	}

	private void initSdk(Context context) {
		// A null or empty versionId falls back to CommonUtils.getVersion.
		if (TextUtils.isEmpty(versionId)) {
			this.versionId = CommonUtils.getVersion(context);
		}

		// Stays empty if the package lookup throws. If the key is absent, Bundle.getString returns
		// null instead.
		String markname = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			markname = appInfo.metaData.getString("markname");
		} catch (PackageManager.NameNotFoundException e) {
		}

		ApiUrls.getInstance().setEnvironment(AppConfig.appId, markname);

		AppConfig.ver_id = versionId;
		UserManager2.getInstance().init(context);
		// 判断是否登录
		if (UserManager2.getInstance().hasAccount()) {
			loginState = 0;
		} else {
			loginState = 1;
		}
	}

	/**
	 * @param versionCode
	 *            版本号
	 */
	private void requestLogin(Context context, int appid, String appkey,
							  String versionCode, int loginState) {
		HashMap<String, Object> sample = ParamsBuilder.build(context,
				appid, versionCode, loginState);
		String SDKVersion = CommonUtils.getSdkVersion();
		// 获得sign
		String sign = SignUtils.encryptParams(sample, appkey, SDKVersion);
		Subscription subscribution = HttpClient
				.getInstance()
				.getRetrofit(1)
				.create(GameService.class)
				.fetchGameInfo(ApiUrls.getInstance().getApiUrl(1),
						String.valueOf(appid), "1", sign, "0", "0", "8.1",
						SDKVersion, ApiConfig.PLATFORM)
				.debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
				.flatMap(ResponseFunctions.unwrapResult())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new InitObserver(this, context));
		subscriptions.add(subscribution);
	}

	private void showLoading() {
		// The dialog is built once and reused by later start calls.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogBuilder(context)
					.setStyle(ResourceUtils.getResourceId(context, "Sj_MyDialog", "style")).setCancelable(false)
					.setCanceledOnTouchOutside(false).setMessage("正在初始化...")
					.setCancelListener(new InitCancelListener(this)).build();
		}
		// A failure to show the dialog is printed, and start still sends the request.
		try {
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void start() {
		// Each call shows the dialog and adds a new subscription, so calling start twice sends two
		// requests.
		showLoading();
		requestLogin(context, AppConfig.appId, AppConfig.appKey,
				versionId, loginState);

	}
}
