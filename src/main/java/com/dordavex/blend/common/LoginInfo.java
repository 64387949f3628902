package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏方传入的登录参数
 */
public class LoginInfo implements Parcelable {
	private int appid;
	private String appkey;
	private String agent;

	public LoginInfo() {
	}

	protected LoginInfo(Parcel in) {
		appid = in.readInt();
		appkey = in.readString();
		agent = in.readString();
	}

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appid);
		dest.writeString(appkey);
		dest.writeString(agent);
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
