/*
 * Handles the phone-registration response for RegisterPresenter. On success the view gets a fixed
 * notice that the verification code is the password, the registered user name and the code given
 * at construction. Otherwise, or on a stream error, the message is shown.
 */
package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class PhoneRegisterSubscriber extends Subscriber {
	final RegisterPresenter presenter;
	/**
	 * Forwarded to onRegisterSuccess as the password that the notice refers to.
	 */
	final String code;

	PhoneRegisterSubscriber(RegisterPresenter presenter, String code) {
		this.presenter = presenter;
		this.code = code;
	}

	public void handleRegisterResult(ApiResponse<RegDao> response) {
		Logger.logDebug(response);

		if (response.isSuccess()) {
			// Expects a successful response to carry data; a null getData() would throw here.
			this.presenter.view.onRegisterSuccess(
					"手机注册成功，验证码为密码，请妥善保管", response.getData().getUserName(),
					this.code);
		} else {
			this.presenter.view.showMessage(response.getMessage());
		}
	}

	@Override
	public void onCompleted() {
		Logger.logInfo("onCompleted");
	}

	@Override
	public void onError(Throwable e) {
		Logger.logError(e);
		this.presenter.view.showMessage(e.getMessage());
	}

	@Override
	public void onNext(Object result) {
		handleRegisterResult((ApiResponse<RegDao>) result);
	}
}
