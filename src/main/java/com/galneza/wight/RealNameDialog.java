/*
 * Dialog that either binds a phone number by SMS code or submits a name and ID number for
 * real-name verification, with both forms sharing one set of input fields. isRealNameMode picks
 * the form, and toggleMode flips it, rewiring the title, icons, hints and field visibility and
 * clearing every field. In the phone form, sendVerificationCode requests an SMS code and submit
 * sends the number and code to PhoneBindCallback. In the real-name form, submit sends the name and
 * ID number to RealNameVerifyCallback. Results reach the caller through the RealNameListener given
 * to setListener, and status text goes into toastText.
 */
package com.galneza.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.AppConfig;
import com.galneza.remote.UserApi;
import com.galneza.remote.params.RequestParams;
import com.galneza.remote.request.RequestSigner;
import com.galneza.remote.request.ServiceFactory;
import com.galneza.remote.request.DefaultRequestSigner;
import com.galneza.user.UserManager;
import com.galneza.user.UserSession;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;
import com.galneza.utils.ValidateUtils;
import com.galneza.utils.ViewUtils;

import java.util.HashMap;

public class RealNameDialog extends BaseDialog implements View.OnClickListener {
	private Button bindButton;
	private Button closeButton;
	private Button sendButton;
	private TextView titleText;
	private TextView regulationText;
	private TextView changeText;
	private EditText nameEdit;
	private EditText idEdit;
	private EditText codeEdit;
	private ImageView nameIcon;
	private ImageView idIcon;
	/**
	 * True while the name/ID form is shown, false for the phone/SMS form; submit branches on it.
	 */
	private boolean isRealNameMode = false;
	/**
	 * Read only in onCreate, where it picks the starting form and whether the switch link is
	 * shown.
	 */
	private int mode;//mode 0 都需要  1 只需要绑定手机 2只需要实名
	private TextView serviceText;

	public RealNameDialog(Context context, int mode) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.mode = mode;
		service = ServiceFactory.getInstance().createService(DefaultRequestSigner.class);
	}

	/** Dialog oncreate*/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_identify"));
		setCancelable(false);

		bindButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_bind_identify"));
		closeButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_rn_close"));
		changeText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_change"));
		sendButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_rn_send"));
		nameEdit = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_rn_name"));
		idEdit = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_rn_id"));
		codeEdit = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_verification_code"));
		titleText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_title"));
		regulationText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tvRegulation"));
		// toastText is package-visible so that the callbacks can write status and error messages
		// into it.
		toastText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_toast"));
		serviceText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_kefu"));
		nameIcon = (ImageView) findViewById(ResourceUtils.getIdRes(getContext(), "iv_rn_name"));
		idIcon = (ImageView) findViewById(ResourceUtils.getIdRes(getContext(), "iv_rn_id"));

		bindButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		changeText.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		// tv_kefu shows AppConfig.userPhone only when the value is non-empty and the view exists
		// in the layout.
		if (!TextUtils.isEmpty(AppConfig.userPhone) && serviceText != null) {
			serviceText.setText(AppConfig.userPhone);
		}

		// Prefixes the regulation text with a greeting built from the current user's name; for
		// example, a user named abc yields 亲爱的abc， followed by the resource text.
		if (regulationText != null && UserManager.getInstance().getCurrentUser() != null) {
			String s = "亲爱的" + UserManager.getInstance().getCurrentUser().getUserName()+"，";
			regulationText.setText(s+getContext().getString(ResourceUtils.getStringRes(getContext(), "sj_state_regulation")));
		}
		// toggleMode flips isRealNameMode, so each branch first sets the opposite of the wanted
		// form. Mode 2 starts false and ends on the real-name form; mode 1 starts true and ends on
		// the phone form; any other mode ends on the real-name form with the switch link visible.
		if (mode == 2) {
			isRealNameMode = false;
			toggleMode();
			changeText.setVisibility(View.GONE);
		} else if (mode == 1) {
			isRealNameMode = true;
			toggleMode();
			regulationText.setVisibility(View.INVISIBLE);
			changeText.setVisibility(View.GONE);
		}else {
			isRealNameMode = false;
			toggleMode();
		}
		// Obtained after the views are set up so that onTouchEvent can hide the keyboard; dismiss
		// clears it.
		inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

	}

	/** 提交数据 */
	RequestSigner service;
	/**
	 * Sends whichever form is showing. Both requests are asynchronous and need a current user
	 * session, whose uid is read without a null check.
	 */
	private void submit() {
		if(!isRealNameMode){
			UserSession session = UserManager.getInstance().getCurrentUser();
			// In the phone form, nameEdit holds the phone number and codeEdit holds the SMS code.
			String phone = nameEdit.getText().toString().trim();
			String smsCode = codeEdit.getText().toString().trim();
			// Only emptiness is tested; if either field is empty, an error is written into
			// toastText and nothing is sent.
			if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsCode)){
				toastText.setText("电话号码格式错误");
				return;
			}
			HashMap map = RequestParams.buildSmsCodeParams(getContext(), session.uid, smsCode, phone, AppConfig.appId);
			UserApi.getInstance().boundPhone(AppConfig.appId+"", AppConfig.appKey, map).enqueue(new PhoneBindCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
		}else{
			UserSession session = UserManager.getInstance().getCurrentUser();
			// In the real-name form, nameEdit holds the name and idEdit holds the ID number.
			String name =  nameEdit.getText().toString().trim();
			String idCard =  idEdit.getText().toString().trim();
			if(TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)){
				toastText.setText("名字或者证件号码格式错误");
				return;
			}
			// AppConfig.userSign is sent together with the app id, uid, name and ID number.
			HashMap map = RequestParams.buildRealNameParams(getContext(),AppConfig.appId+"", AppConfig.userSign, session.uid, name, idCard);
			UserApi.getInstance().idCardValidation(AppConfig.appId+"",AppConfig.appKey, map).enqueue(new RealNameVerifyCallback(this,AppConfig.appKey, AppConfig.EncryptToken));
		}
	}

	private void buildErrorDialog(String errorMsg) {
		new AlertDialog.Builder(getContext()).setTitle("实名制失败").setMessage(errorMsg+"\n重新填写信息？").setPositiveButton("确定", new EmptyClickListener(this)).setNegativeButton("取消", new RealNameCancelListener(this)).create().show();
	}

	/** 获取验证码发送验证码 */
	private void sendVerificationCode() {
		// The waiting text is written before validation, so an invalid number replaces it at once
		// with the format error.
		toastText.setText("正在获取，请稍后");
		UserSession user = UserManager.getInstance().getCurrentUser();
		String phone =  nameEdit.getText().toString().trim();
		// Requires a number that ValidateUtils.isPhoneNumber accepts before any request goes out.
		if(TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)){
			toastText.setText("电话号码格式错误");
			return;
		}
        HashMap map = RequestParams.buildBindMobileParams(getContext(),AppConfig.appId, user.uid, phone);

		ViewUtils.getTimestamp();
        RealNameCodeCallback callback = new RealNameCodeCallback(this,AppConfig.appKey, AppConfig.EncryptToken);
		// RealNameCodeCallback writes the reply message, or the error text, into toastText.
		UserApi.getInstance().getCodeBoundPhone(AppConfig.appId+"",AppConfig.appKey, map).enqueue(callback);
	}

	/** 按钮点击事件  */
	public void onClick(View view) {
		// Each id is resolved by resource name on every click and compared with the clicked view's
		// id.
		if (view.getId() == ResourceUtils.getIdRes(getContext(), "btn_bind_identify")) {
		// 提交
			submit();
		} else if (view.getId() == ResourceUtils.getIdRes(getContext(), "btn_rn_close")) {
			// 关闭
			if (listener != null) {
				// Closing is left to the listener; with no listener set, the button does nothing,
				// because the dialog is not dismissed here.
				listener.onCancelled(this);
			}
		} else if (view.getId() == ResourceUtils.getIdRes(getContext(), "tv_rn_change")) {
		// 切换界面方式
			toggleMode();
		} else if (view.getId() == ResourceUtils.getIdRes(getContext(), "btn_rn_send")) {
			// 发送验证码
			sendVerificationCode();
		}
	}

	/**
	 * 更改界面模式
	 */
	private void toggleMode() {
		// Switches to the real-name form: nameEdit becomes a text field for the name, idEdit
		// appears and is limited to the characters in the sj_xianzhi string, and codeEdit and the
		// send button are hidden.
		if (!isRealNameMode) {
			isRealNameMode = true;
			//修改标题
			String title = getContext().getString(ResourceUtils.getStringRes(getContext(), "sj_real_name"));
			if(!TextUtils.isEmpty(title)){
				// Removes the literal 示例游戏 from the title wherever it occurs.
				title = title.replace("示例游戏","");
			}
			titleText.setText(title);

			//修改图标
			nameIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_name"));
			idIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_id"));
			//修改编辑框
			nameEdit.setText("");
			nameEdit.setHint("请填写姓名");
			nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			idEdit.setText("");
			idEdit.setVisibility(View.VISIBLE);
			codeEdit.setText("");
			codeEdit.setVisibility(View.GONE);
			String content = getContext().getResources().getString(ResourceUtils
					.getStringRes(getContext(),"sj_xianzhi"));
			idEdit.setKeyListener(DigitsKeyListener.getInstance(content));
			//修改获取验证码按钮
			sendButton.setVisibility(View.GONE);
			// The link text names the form that a tap would switch to.
			changeText.setText("手机验证");
			toastText.setText("");
		} else {
			// Switches to the phone form: nameEdit takes digits for the number, idEdit is hidden
			// but keeps its space, and codeEdit and the send button appear.
			isRealNameMode = false;
			//修改标题
			String title = getContext().getString(ResourceUtils.getStringRes(getContext(), "sj_mobile_registration"));
			if(!TextUtils.isEmpty(title)){
				title = title.replace("示例游戏","");
			}
			titleText.setText(title);
			//修改图标
			nameIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_phone_num"));
			idIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_sms_verification"));
			//修改编辑框
			nameEdit.setText("");
			nameEdit.setHint("请填写手机号码");
			nameEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			idEdit.setText("");
			idEdit.setVisibility(View.INVISIBLE);
			codeEdit.setText("");
			codeEdit.setVisibility(View.VISIBLE);
			//修改获取验证码按钮
			sendButton.setVisibility(View.VISIBLE);
			changeText.setText("实名认证");
			toastText.setText("");
		}
	}

	TextView toastText;
	RealNameListener listener;
	InputMethodManager inputMethodManager;

	/**
	 * Must be set before any submission succeeds, because PhoneBindCallback and
	 * RealNameVerifyCallback call onVerified on it without a null check.
	 */
	public void setListener(RealNameListener listener) {
		this.listener = listener;
	}

	/**
	 * Has an effect only after onCreate has found closeButton; before that the call is ignored.
	 */
	public void setCloseButtonVisible(boolean ishow){
		if (closeButton != null) {
			if(ishow){
				closeButton.setVisibility(View.VISIBLE);
			}else{
				closeButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void dismiss() {
		inputMethodManager = null;
		super.dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.logDebug("onTouchEvent:" + event.getAction());
		// Only touches that no child consumed reach here; on ACTION_DOWN the soft keyboard is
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
