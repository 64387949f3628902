package com.dordavex.blend.module.login.presenter;

import com.dordavex.blend.api.bean.RegDao;
import com.dordavex.blend.api.http.response.ApiResponse;
import com.galneza.utils.Logger;

import rx.Subscriber;

class PhoneRegisterSubscriber extends Subscriber {
	final PhoneLoginPresenter presenter;
	final String phone;

	PhoneRegisterSubscriber(PhoneLoginPresenter presenter, String phone) {
		this.presenter = presenter;
		this.phone = phone;
	}

	public void handleRegisterResult(ApiResponse<RegDao> response) {
		Logger.logDebug(response);

		if (response.isSuccess()) {
			this.presenter.view.onRegisterSuccess(
					"手机注册成功，验证码为密码，请妥善保管", response.getData().getUserName(),
					this.phone);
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
