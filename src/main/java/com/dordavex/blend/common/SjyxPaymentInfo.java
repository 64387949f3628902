package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏方传入的支付信息，与 galneza 的同名类字段相同，可经 Intent 传递
 */
public class SjyxPaymentInfo extends com.galneza.pay.SjyxPaymentInfo implements Parcelable {

	public SjyxPaymentInfo() {
	}

	protected SjyxPaymentInfo(Parcel in) {
		setAppId(in.readInt());
		setAppKey(in.readString());
		setAgent(in.readString());
		setServerId(in.readString());
		setBillNo(in.readString());
		setAmount(in.readString());
		setExtraInfo(in.readString());
		setUid(in.readString());
		setGameMoney(in.readString());
		setMultiple(in.readInt());
		setRolename(in.readString());
		setLevel(in.readString());
		setGameuid(in.readString());
		setRoleid(in.readString());
		setProductname(in.readString());
		setProductId(in.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(getAppId());
		dest.writeString(getAppKey());
		dest.writeString(getAgent());
		dest.writeString(getServerId());
		dest.writeString(getBillNo());
		dest.writeString(getAmount());
		dest.writeString(getExtraInfo());
		dest.writeString(getUid());
		dest.writeString(getGameMoney());
		dest.writeInt(getMultiple());
		dest.writeString(getRolename());
		dest.writeString(getLevel());
		dest.writeString(getGameuid());
		dest.writeString(getRoleid());
		dest.writeString(getProductname());
		dest.writeString(getProductId());
	}

	public static final Creator<SjyxPaymentInfo> CREATOR = new Creator<SjyxPaymentInfo>() {
		@Override
		public SjyxPaymentInfo createFromParcel(Parcel in) {
			return new SjyxPaymentInfo(in);
		}

		@Override
		public SjyxPaymentInfo[] newArray(int size) {
			return new SjyxPaymentInfo[size];
		}
	};
}
