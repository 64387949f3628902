package com.dordavex.blend.common;

import android.os.Parcel;

/**
 * 游戏方传入的登录参数(与 galneza 的相同)
 */
public class LoginInfo extends com.galneza.user.LoginInfo {

	public LoginInfo() {
	}

	protected LoginInfo(Parcel in) {
		super(in);
	}

	public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
		@Override
		public LoginInfo createFromParcel(Parcel in) {
			return new LoginInfo(in);
		}

		@Override
		public LoginInfo[] newArray(int size) {
			return new LoginInfo[size];
		}
	};
}
