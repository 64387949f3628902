/*
 * Collects either a phone number with an SMS code or a name with an ID number, and submits it to
 * account endpoints through Retrofit and RxJava. isRealNameMode decides which pair the shared
 * input fields hold. toggleMode swaps the labels, icons, visibility and input types, and clears
 * every input. Each request is signed with the app key, runs on an IO thread and delivers on the
 * main thread to SendCodeSubscriber, BindPhoneSubscriber or RealNameSubscriber. Those subscribers
 * write into toastText, call the listener or call showRetryDialog. Every request subscription goes
 * into one CompositeSubscription, which dismiss clears.
 */
package com.dordavex.blend.wight;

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

import com.dordavex.blend.api.ApiUrls;
import com.dordavex.blend.api.http.HttpClient;
import com.galneza.remote.crypto.SignUtils;
import com.dordavex.blend.api.params.ParamsBuilder;
import com.dordavex.blend.api2.AccountService;
import com.dordavex.blend.config.ApiConfig;
import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.user.LoginRecord;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.Checks;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.Logger;
import com.galneza.utils.ResourceUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 实名制验证界面
 */
public class IdentifyDialog extends BaseDialog implements View.OnClickListener {

    private Button bindButton;
    /**
     * This is acquired at the end of onCreate and used by onTouchEvent to hide the keyboard.
     * dismiss sets it to null.
     */
    InputMethodManager inputMethodManager;
    private Button sendCodeButton;
    private Button closeButton;
    private EditText nameInput;
    private EditText idInput;
    private EditText codeInput;
    private TextView changeModeText;
    private TextView titleText;
    /**
     * Like listener, this is package-private so the subscriber classes in this package can write
     * request messages and errors into it.
     */
    TextView toastText;
    private ImageView nameIcon;
    private ImageView idIcon;
    ConfirmListener2 listener;
    /*
     * 当前页面状态，true代表是实名制验证页面 false代表是手机验证页面
     */
    private boolean isRealNameMode = false;
    /**
     * Type 1 fixes the dialog to phone binding and type 2 to real-name entry, and both hide the
     * mode switch. Any other value starts in the layout's own state with the switch visible.
     */
    private int dialogType;
    /**
     * Holds every in-flight request so dismiss can unsubscribe them together. clear leaves the
     * composite usable for later requests.
     */
    CompositeSubscription subscriptions;

    public IdentifyDialog(Context context, int type) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.dialogType = type;
        subscriptions = new CompositeSubscription();
    }

    /**
     * 发送验证码的方法
     */
    private void sendCode() {
        // This waiting text is replaced by the format error below if the number fails the check.
        toastText.setText("正在获取，请稍后");
        LoginRecord record = UserManager2.getInstance().getCurrent();
        String phoneNumber = nameInput.getText().toString().trim();
        // In phone mode nameInput holds the number. A number that is empty or fails
        // Checks.isValidPhone skips the request entirely.
        if (!TextUtils.isEmpty(phoneNumber) && Checks.isValidPhone(phoneNumber)) {
            HashMap<String, Object> params = ParamsBuilder.sendCodeParams(getContext(),
                    AppConfig.appId, record.uid, phoneNumber);

            // This request signs with a fresh timestamp, which is also passed as a call argument.
            // The submit requests sign with AppConfig.EncryptToken instead.
            String time = CommonUtils.getTimestamp();

            String sign = SignUtils.encryptParams(params, AppConfig.appKey,
                    time);
            Subscription subscription = HttpClient.getInstance()
                    .getRetrofit(1)
                    .create(AccountService.class)
                    .getCodeBoundPhone(ApiUrls.getInstance().getApiUrl(25), "" + AppConfig.appId, 1 + "", sign, 0 + "", 0 + "", "8.1", time, "11",
                            ApiConfig.PLATFORM)
                    .debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendCodeSubscriber(this));
            // Adding the subscription lets dismiss unsubscribe it, so a late reply is not
            // delivered to a closed dialog.
            subscriptions.add(subscription);

        } else {
            toastText.setText("电话号码格式错误");
        }
    }

    /**
     * 提交手机绑定或实名制信息
     */
    private void submitIdentity() {
        // In phone mode nameInput carries the phone number and codeInput the SMS code. Only
        // emptiness is checked before sending.
        if (!isRealNameMode) {
            LoginRecord record = UserManager2.getInstance().getCurrent();
            String name = nameInput.getText().toString().trim();
            String code = codeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
                HashMap<String, Object> params = ParamsBuilder.bindPhoneParams(getContext(),
                        record.uid, code, name, AppConfig.appId);
                String sign = SignUtils.encryptParams(params, AppConfig.appKey,
                        AppConfig.EncryptToken);
                Subscription subscription = HttpClient.getInstance()
                        .getRetrofit(1)
                        .create(AccountService.class)
                        .boundPhone(ApiUrls.getInstance().getApiUrl(24), AppConfig.appId + "", 1 + "", sign, 1 + "", 0 + "", "8.1", record.uid,
                                ApiConfig.PLATFORM).subscribeOn(Schedulers.io())
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BindPhoneSubscriber(this));
                subscriptions.add(subscription);
            } else {
                toastText.setText("电话号码格式错误");
            }
        } else {
            // In real-name mode nameInput holds the person's name and idInput the ID number. Again
            // only emptiness is checked.
            LoginRecord record = UserManager2.getInstance().getCurrent();
            String name = nameInput.getText().toString().trim();
            String idNumber = idInput.getText().toString().trim();

            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber)) {
                HashMap<String, Object> params = ParamsBuilder.realNameParams(getContext(), AppConfig.appId + "",
                        AppConfig.ver_id,
                        record.uid,
                        name, idNumber);

                String sign = SignUtils.encryptParams(params, AppConfig.appKey,
                        AppConfig.EncryptToken);
                Subscription subscription = HttpClient.getInstance()
                        .getRetrofit(1)
                        .create(AccountService.class)
                        .idCardValidation(ApiUrls.getInstance().getApiUrl(22), AppConfig.appId + "", 1 + "", sign, 1 + "", 0 + "", "8.1", record.uid,
                                ApiConfig.PLATFORM).subscribeOn(Schedulers.io())
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RealNameSubscriber(this));
                subscriptions.add(subscription);
            } else {
                toastText.setText("名字或者证件号码格式错误");
            }
        }

    }

    /**
     * 点击切换手机/实名制验证的方法，只改变了一部分UI
     */
    private void toggleMode() {
        // Each branch sets every view it touches, so the result depends only on the new mode. All
        // three inputs and the status text are cleared either way.
        if (!isRealNameMode) {

            isRealNameMode = true;
            titleText
                    .setText(ResourceUtils.getStringRes(getContext(), "sj_real_name"));
            changeModeText.setText("手机验证");
            nameIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_name"));
            idIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_id"));
            nameInput.setText("");
            nameInput.setHint("请填写姓名");
            // Name entry uses plain text input, while the phone branch below switches the same
            // field to numeric input.
            nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            idInput.setText("");
            idInput.setVisibility(View.VISIBLE);

            codeInput.setText("");
            // GONE removes the code field from the layout in real-name mode. In phone mode idInput
            // becomes INVISIBLE instead and keeps its space.
            codeInput.setVisibility(View.GONE);
            String nameContent = getContext().getResources().getString(
                    ResourceUtils.getStringRes(getContext(), "sj_xianzhi"));
            // Limits the ID field to the characters listed in the sj_xianzhi string resource.
            idInput.setKeyListener(DigitsKeyListener.getInstance(nameContent));
            sendCodeButton.setVisibility(View.GONE);
            toastText.setText("");
        } else {
            isRealNameMode = false;
            changeModeText.setText("实名认证");
            titleText
                    .setText(ResourceUtils.getStringRes(getContext(), "sj_mobile_registration"));
            nameIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_phone_num"));
            idIcon.setImageResource(ResourceUtils.getDrawableRes(getContext(), "sj_rn_sms_verification"));

            nameInput.setText("");
            nameInput.setHint("请填写手机号码");
            nameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            idInput.setText("");
            idInput.setVisibility(View.INVISIBLE);

            codeInput.setText("");
            codeInput.setVisibility(View.VISIBLE);
            sendCodeButton.setVisibility(View.VISIBLE);
            toastText.setText("");

        }
    }

    /**
     * 实名制验证失败时弹出询问是否重新填写的框体
     */
    final void showRetryDialog() {

        // RealNameSubscriber calls this on a failed response or a request error. The user's choice
        // is handled by ConfirmListener and CancelListener, each given this dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("实名制失败，重新填写信息？")
                .setPositiveButton("确定", new ConfirmListener(this))
                .setNegativeButton("取消", new CancelListener(this)).create().show();

    }

    /**
     * Set this before any request can succeed, because the bind and real-name subscribers call
     * listener.onSuccess directly.
     */
    public void setListener(ConfirmListener2 listener) {
        this.listener = listener;
    }


    @Override
    public void dismiss() {
        // Pending requests are unsubscribed before the window closes, so no subscriber updates
        // these views afterwards.
        subscriptions.clear();
        inputMethodManager = null;
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button only notifies the listener, so whether the dialog actually closes is
        // the listener's decision.
        if (id == ResourceUtils.getIdRes(getContext(), "btn_bind_identify")) {
            submitIdentity();
            //验证身份
        } else if (id == ResourceUtils.getIdRes(getContext(), "btn_rn_close")) {
            //关闭界面
            if (listener != null) {
                listener.onClose(this);
            }
        } else if (id == ResourceUtils.getIdRes(getContext(), "tv_rn_change")) {
            //两种状态下的切换
            toggleMode();
        } else if (id == ResourceUtils.getIdRes(getContext(), "btn_rn_send")) {
            //发送验证码
            sendCode();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutRes(getContext(), "sjdialog_identify"));
        // Back presses and outside touches do not close the dialog. It closes only through the
        // listener or through code that calls dismiss.
        setCancelable(false);
        bindButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_bind_identify"));
        closeButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_rn_close"));
        changeModeText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_change"));
        sendCodeButton = (Button) findViewById(ResourceUtils.getIdRes(getContext(), "btn_rn_send"));
        nameInput = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_rn_name"));
        idInput = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_rn_id"));
        codeInput = (EditText) findViewById(ResourceUtils.getIdRes(getContext(), "et_verification_code"));
        titleText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_title"));
        toastText = (TextView) findViewById(ResourceUtils.getIdRes(getContext(), "tv_rn_toast"));
        nameIcon = (ImageView) findViewById(ResourceUtils.getIdRes(getContext(), "iv_rn_name"));
        idIcon = (ImageView) findViewById(ResourceUtils.getIdRes(getContext(), "iv_rn_id"));

        bindButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        changeModeText.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        // Each fixed mode is reached by setting the opposite flag and calling toggleMode. Type 2
        // therefore ends with isRealNameMode true and type 1 with false. Hiding changeModeText
        // then locks that mode.
        if (dialogType == 2) {// 实名
            isRealNameMode = false;
            toggleMode();
            changeModeText.setVisibility(View.GONE);
        } else if (dialogType == 1) {// 手机号
            isRealNameMode = true;
            toggleMode();
            changeModeText.setVisibility(View.GONE);
        }

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.logDebug("onTouchEvent:" + event.getAction());

        // Dialog.onTouchEvent receives touches that no view consumed, such as taps outside the
        // input fields. On a press, the keyboard is hidden using the focused view's window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}
