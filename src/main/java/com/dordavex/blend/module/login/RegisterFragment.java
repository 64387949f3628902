/*
 * Runs the registration screen with two forms, phone plus verification code and account plus
 * password, both added to one frame and shown one at a time through regType. The phone form tracks
 * its progress in codeState: 1 before a code is requested, then 2 after onCodeSent stores the
 * number and verify id and starts a 60 s CodeCountDownTimer, whose finish sets it back to 1.
 * Requests go to the presenter. Its callbacks reset the requesting flag and show a toast, and on
 * success they save the account, mark it verified and move to LoginFragment3 in auto-login mode.
 */
package com.dordavex.blend.module.login;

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

import com.dordavex.blend.config.AppConfig;
import com.dordavex.blend.module.BaseFragment;
import com.dordavex.blend.module.loginview.RegisterPresenterContract;
import com.dordavex.blend.module.loginview.RegisterView;
import com.dordavex.blend.module.login.presenter.RegisterPresenter;
import com.dordavex.blend.user.UserManager2;
import com.dordavex.blend.utils.CommonUtils;
import com.galneza.utils.ResourceUtils;
import com.dordavex.blend.wight.AgreementDialog;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, RegisterView {
    //页面信息
    static final int REG_PHONE = 1;
    static final int REG_SMS = 2;
    /**
     * Kept across pauses because onResume reapplies it.
     */
    int regType = REG_PHONE;
    private RadioGroup regTypeGroup;
    //按钮信息
    private Button phoneRegButton, smsRegButton;
    private ImageView backButton;
    /**
     * Package-visible so CodeCountDownTimer can lock and relabel it.
     */
    TextView codeButton;
    //用户及密码等信息
    private EditText phoneUsername, phoneCode, smsUsername, smsPassword;
    private CodeCountDownTimer countDownTimer;
    private boolean requesting = false;

    //第一次验证码
    int codeState = 1;
    /**
     * Number the last code was sent to; while codeState is 2, registration uses this instead of
     * the edit text.
     */
    String phoneNumber = "";
    /**
     * Id returned with the sent code; the countdown's finish clears it together with phoneNumber.
     */
    String verifyId = "";

    private FrameLayout container;
    private LinearLayout smsLayout;
    private LinearLayout phoneLayout;
    private LinearLayout.LayoutParams layoutParams;
    private Context context;
    private RegisterPresenterContract presenter;
    private TextView agreementView;
    private TextView privacyView;
    private int dialogType;

    /**
     * The presenter is built with this view, but the presenter field is assigned only in
     * setPresenter.
     */
    public RegisterFragment() {
        new RegisterPresenter(this);
    }

    /**
     * After registration, the user moves to a LoginFragment3 created with AUTO_LOGIN_FLAG.
     */
    private void showSecondPage() {
        showFragment(LoginFragment3.newInstance(LoginFragment3.AUTO_LOGIN_FLAG), false);
    }

    /**
     * Picks the action from codeState. With 1, no code was requested, so only a prompt is shown.
     * With 2, the typed code goes to the server with the number, and an empty code clears the
     * field and warns instead. Values outside 1 to 3 show a general prompt.
     */
    private void doRegister(int state, String phoneNumber, String phoneId, String code) {
        switch (state) {
            case 1: //未获取
                showToast("\u8bf7\u83b7\u53d6\u9a8c\u8bc1\u7801");
                break;
            case 2: //获取了，验证码交给服务器验证
                if (!TextUtils.isEmpty(code)) {
                    presenter.registerPhone(getActivity(), phoneNumber, code);
                } else {
                    phoneCode.setText("");
                    showToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
                }
                break;
            case 3:
                presenter.registerPhone(getActivity(), phoneNumber, phoneId);
                break;
            default:
                showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7\u7801\u6216\u8005\u9a8c\u8bc1\u7801");
                break;
        }
    }

    private void showAgreement(int type) {
        AgreementDialog dialog = new AgreementDialog(context, type);
        dialog.show();
    }

    /**
     * Shows exactly one of the two forms; a value other than REG_PHONE or REG_SMS changes nothing.
     */
    final void switchRegType(int regType) {
        switch (regType) {
            case REG_PHONE: {
                smsLayout.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.VISIBLE);
                break;
            }
            case REG_SMS: {
                smsLayout.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Null or empty input returns without a request and with requesting set back to false.
     */
    private void registerBySms(String username, String pwd) {
        requesting = true;
        if (username == null || pwd == null || "".equals(username) || "".equals(pwd)) {
            requesting = false;
            return;
        }
        presenter.registerAccount(getActivity(), username, pwd);
    }

    @Override
    public void showError(int errorCode) {
        showToast("fail Code:" + errorCode);
        requesting = false;
    }

    @Override
    public void setPresenter(RegisterPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        requesting = false;
        showToast(msg);
        // A message reply also stops and drops any running countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Saves the account, marks the current user verified and leaves for the auto-login page; the
     * overload below differs only in showing the given message.
     */
    @Override
    public void onRegisterSuccess(String user, String pwd) {
        requesting = false;
        showToast("\u6ce8\u518c\u6210\u529f");
        UserManager2.getInstance().saveAccount(user, pwd);
        UserManager2.getInstance().getCurrent().setVerified(true);
        showSecondPage();
    }


    @Override
    public void onRegisterSuccess(String msg, String user, String pwd) {
        requesting = false;
        showToast(msg);
        UserManager2.getInstance().saveAccount(user, pwd);
        UserManager2.getInstance().getCurrent().setVerified(true);
        showSecondPage();
    }

    @Override
    public void onCodeSent(String phoneNumber, String id) {
        this.phoneNumber = phoneNumber;
        verifyId = id;

        // Counts down 60 000 ms with a tick every 1 000 ms. Setting codeState to 2 makes the
        // register button use the stored number and id.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
        codeState = 2;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResourceUtils.getResourceId(getActivity(), "btn_phone_reg", "id")) {
            //验证码发往的号码
            String phoneNumber = codeState == 2 ? this.phoneNumber : phoneUsername.getText().toString().trim();
            String code = phoneCode.getText().toString().trim();
            doRegister(codeState, phoneNumber, verifyId, code);
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "btn_sj_reg", "id")) {
            String account = smsUsername.getText().toString().trim();
            String pwd = smsPassword.getText().toString().trim();
            registerBySms(account, pwd);
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "back", "id")) {
            getFragmentManager().popBackStack();
        } else if (vId == ResourceUtils.getResourceId(getActivity(), "tv_btn_code", "id")) {
            // Sends the trimmed text as typed, with no check here.
            String phoneNumber = phoneUsername.getText().toString().trim();
            presenter.sendCode(getActivity(), phoneNumber);
        } else if (vId == ResourceUtils.getIdRes(getActivity(), "tvBtn_agreement")) {
            // The dialog opens only when the configured URL is non-empty and valid; type 1 is the
            // agreement and type 2 the privacy text.
            if (!TextUtils.isEmpty(AppConfig.AGREEMENT) && CommonUtils.isValidUrl(AppConfig.AGREEMENT)) {
                dialogType = 1;
                showAgreement(dialogType);
            }
        } else if (vId == ResourceUtils.getIdRes(getActivity(), "tvBtn_pricy")) {
            if (!TextUtils.isEmpty(AppConfig.PRIVACY) && CommonUtils.isValidUrl(AppConfig.PRIVACY)) {
                dialogType = 2;
                showAgreement(dialogType);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjfrg_register", "layout"), container, false);
        context = view.getContext();
        regTypeGroup = (RadioGroup) view.findViewById(ResourceUtils.getResourceId(getActivity(), "rbgp_reg", "id"));
        agreementView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tvBtn_agreement", "id"));
        privacyView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "tvBtn_pricy", "id"));
        regTypeGroup.setOnCheckedChangeListener(new RegTypeListener(this));
        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(getActivity(), "back", "id"));
        //layout
        this.container = (FrameLayout) view.findViewById(ResourceUtils.getResourceId(getActivity(), "fly_container", "id"));
        // The parameter container (the fragment's parent), not this.container, is passed to
        // inflate with attach false. Both forms are then added to the frame at match-parent size.
        phoneLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjviewpage_reg_phone", "layout"), container, false);
        phoneRegButton = (Button) phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_phone_reg", "id"));
        codeButton = (TextView) phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "tv_btn_code", "id"));
        phoneUsername = (EditText) phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "et_username_phone", "id"));
        phoneCode = (EditText) phoneLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd_code_phone", "id"));
        smsLayout = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(getActivity(), "sjviewpage_reg_sj", "layout"), container, false);
        smsRegButton = (Button) smsLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "btn_sj_reg", "id"));
        smsUsername = (EditText) smsLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "et_username_sj", "id"));
        smsPassword = (EditText) smsLayout.findViewById(ResourceUtils.getResourceId(getActivity(), "et_pwd_sj", "id"));

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.addView(phoneLayout, layoutParams);
        this.container.addView(smsLayout, layoutParams);
        phoneRegButton.setOnClickListener(this);
        smsRegButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        CommonUtils.setEditStyle(smsUsername, 0, 0, 0, 50, 50);
        CommonUtils.setEditStyle(smsPassword, 0, 0, 0, 50, 50);
        CommonUtils.setEditStyle(phoneUsername, 0, 0, 0, 50, 50);
        CommonUtils.setEditStyle(phoneCode, 0, 0, 0, 50, 50);
        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from touching the button after the view is gone; the
        // presenter is unsubscribed after that.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored form type before starting the presenter.
        switchRegType(regType);
        presenter.start();
    }
}
