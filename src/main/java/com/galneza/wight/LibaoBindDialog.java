/*
 * Two-panel dialog that binds a phone number and then reveals a gift code. The user types a phone
 * number and taps the code button; sendCode validates it and sends an SMS-code request whose reply
 * LibaoCodeCallback toasts. Tapping the redeem button sends the phone and code through
 * redeemLibao, and on success LibaoBindCallback calls showLibaoCopy, which hides the form and
 * shows libaoCode with a copy button. Views are found by resource name through ResourceUtils in
 * onCreate, and the dialog closes only through its close icons.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galneza.config.AppConfig;
import com.galneza.remote.UserApi;
import com.galneza.remote.image.ImageLoader;
import com.galneza.remote.params.RequestParams;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.ClipboardUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ValidateUtils;

import java.util.HashMap;

public class LibaoBindDialog extends Dialog implements View.OnClickListener {

	View bindLayout;
	View libaoLayout;

	Button getLibaoButton;
	ImageView closeIcon;
	ImageView closeIcon2;

	Button getCodeButton;
	EditText phoneEdit;
	EditText codeEdit;

	TextView copyButton;
	TextView libaoCodeText;

	public LibaoBindDialog(Context context) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		Logger.logVerbose("LibaoBindDialog");
	}
    /**
     * The gift code and the two panel image URLs are pushed into the views only in onCreate, so
     * they must hold their values before the dialog is first shown; the copy button reads
     * libaoCode again at click time.
     */
    String libaoCode;
    String bindBgUrl;
    String libaoBgUrl;
	ImageView bindBgImage;
	ImageView libaoBgImage;

	/** Dialog oncreate */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.logVerbose("libao dialog onCreate");
		View view = View.inflate(getContext(), ResourceUtils.getLayoutRes(getContext(), "sj_libao_bind"), null);
		setContentView(view);
		// The back key and outside taps do not close the dialog; only the two close icons call
		// dismiss.
		setCancelable(false);

		// Kept for onTouchEvent, which uses it to hide the soft keyboard; dismiss clears it.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

		bindLayout = view.findViewById(ResourceUtils.getIdRes(getContext(), "layout_bind"));
		libaoLayout = view.findViewById(ResourceUtils.getIdRes(getContext(), "layout_libao_copy"));
		getLibaoButton =  view.findViewById(ResourceUtils.getIdRes(getContext(), "btn_get_libao"));
		closeIcon = view.findViewById(ResourceUtils.getIdRes(getContext(), "iv_close"));
		closeIcon2 = view.findViewById(ResourceUtils.getIdRes(getContext(), "iv_close_2"));
		getCodeButton = view.findViewById(ResourceUtils.getIdRes(getContext(), "btn_get_code"));
		phoneEdit = view.findViewById(ResourceUtils.getIdRes(getContext(), "et_phone"));
		codeEdit = view.findViewById(ResourceUtils.getIdRes(getContext(), "et_code"));
		copyButton = view.findViewById(ResourceUtils.getIdRes(getContext(), "btn_copy"));

		libaoCodeText = view.findViewById(ResourceUtils.getIdRes(getContext(), "tv_libaoma"));

		bindBgImage = view.findViewById(ResourceUtils.getIdRes(getContext(), "iv_bind_bg"));
		libaoBgImage = view.findViewById(ResourceUtils.getIdRes(getContext(), "iv_libao_bg"));

		closeIcon.setOnClickListener(this);
		closeIcon2.setOnClickListener(this);
		getLibaoButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		copyButton.setOnClickListener(this);

		libaoCodeText.setText(libaoCode);
		ImageLoader.getInstance().loadImage(bindBgUrl, bindBgImage, true);
		ImageLoader.getInstance().loadImage(libaoBgUrl, libaoBgImage, true);
	}

	/** 获取验证码发送验证码 */
	private void sendCode() {
		// The waiting toast appears before validation, so an invalid number shows it followed at
		// once by the format error.
		showMessage("正在获取，请稍后");
		// getCurrentUser must return a session here, since its uid is read without a null check.
		UserSession user = UserManager.getInstance().getCurrentUser();
		String phone = phoneEdit.getText().toString().trim();
		// Empty input and anything ValidateUtils.isPhoneNumber rejects stop here, before any
		// request is built.
		if (TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)) {
			showMessage("电话号码格式错误");
			return;
		}

		HashMap map = RequestParams.buildBindMobileParams(getContext(),AppConfig.appId, user.uid, phone);

		LibaoCodeCallback callback = new LibaoCodeCallback(this,AppConfig.appKey, AppConfig.EncryptToken);
		// appId becomes a String by concatenation for the first argument; the request runs
		// asynchronously and reports back through LibaoCodeCallback.
		UserApi.getInstance().getCodeBoundPhone(AppConfig.appId+"",AppConfig.appKey, map).enqueue(callback);
	}

	/** 领取礼包 */
	private void redeemLibao() {
		UserSession session = UserManager.getInstance().getCurrentUser();
		String phone = phoneEdit.getText().toString().trim();
		String smsCode = codeEdit.getText().toString().trim();
		// Redeeming needs both a phone number and an SMS code; if either is empty, the error toast
		// is shown and nothing is sent.
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)) {
			showMessage("电话号码格式错误");
			return;
		}
		HashMap map = RequestParams.buildSmsCodeParams(getContext(), session.uid, smsCode, phone, AppConfig.appId);

		// Success in LibaoBindCallback switches panels via showLibaoCopy; failure only shows a
		// toast, leaving the form filled in.
		UserApi.getInstance().boundPhone(AppConfig.appId+"", AppConfig.appKey, map).enqueue(new LibaoBindCallback(this,AppConfig.appKey, AppConfig.EncryptToken));
	}

	/**
	 * Called from LibaoBindCallback after a successful bind; hides the form and shows the
	 * gift-code panel.
	 */
	final void showLibaoCopy() {
		bindLayout.setVisibility(View.GONE);
		libaoLayout.setVisibility(View.VISIBLE);
	}

	/** 按钮点击事件 */
	public void onClick(View view) {
		// Each branch resolves an id by resource name at click time and compares it with the
		// clicked view's id.
		final int id = view.getId();
		if (id == ResourceUtils.getIdRes(getContext(), "btn_bind_identify")) {// 不处理
		} else if (id == ResourceUtils.getIdRes(getContext(), "iv_close")) {
			dismiss();
		} else if (id == ResourceUtils.getIdRes(getContext(), "btn_get_libao")) {//绑定成功，领取礼包
			redeemLibao();
		} else if (id == ResourceUtils.getIdRes(getContext(), "iv_close_2")) {//礼包码页面的关闭按钮
			libaoLayout.setVisibility(View.GONE);
			dismiss();
		} else if (id == ResourceUtils.getIdRes(getContext(), "btn_get_code")) {// 发送验证码
			sendCode();
		}else if (id == ResourceUtils.getIdRes(getContext(), "btn_copy")) {// 复制礼包码
			// Copies whatever libaoCode holds at the moment of the click.
			ClipboardUtils.copyText(getContext(), libaoCode);
			showMessage("礼包码复制成功");
		}
	}

	/**
	 * Shows a short toast, or writes a warning log under tag kk when there is no context; both
	 * callbacks report through this method.
	 */
	protected void showMessage(final String msg) {
		if (getContext() != null){
			Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
		}else {
			Log.w("kk", msg);
		}
	}

	InputMethodManager inputMethodManager;

	@Override
	public void dismiss() {
		inputMethodManager = null;
		super.dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.logDebug("onTouchEvent:" + event.getAction());
		// Only touches that no child view consumed reach here; on ACTION_DOWN the keyboard is
		// hidden from the focused field's window, if it has one.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null) {
				if (getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

}
