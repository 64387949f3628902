package com.dordavex.blend.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SDK 内部使用的充值信息，由游戏方的 SjyxPaymentInfo 生成
 */
public class PaymentInfo implements Parcelable {
	private int appId;
	private String appKey;
	private String agent;
	private String serverId;
	private String billNo;
	private float amount;
	private String extraInfo;
	private String uid;
	private String gameMoney;
	private int multiple;
	private String rolename;
	private String level;
	private String gameuid;
	private String roleid;
	private String productname;
	private String productId;

	private PaymentInfo() {
	}

	public static PaymentInfo create(SjyxPaymentInfo paymentInfo) {
		PaymentInfo info = new PaymentInfo();
		info.appId = paymentInfo.getAppId();
		info.appKey = paymentInfo.getAppKey();
		info.agent = paymentInfo.getAgent();
		info.serverId = paymentInfo.getServerId();
		info.billNo = paymentInfo.getBillNo();
		info.amount = Float.parseFloat(paymentInfo.getAmount());
		info.extraInfo = paymentInfo.getExtraInfo();
		info.uid = paymentInfo.getUid();
		info.gameMoney = paymentInfo.getGameMoney();
		info.multiple = paymentInfo.getMultiple();
		info.rolename = paymentInfo.getRolename();
		info.level = paymentInfo.getLevel();
		info.gameuid = paymentInfo.getGameuid();
		info.roleid = paymentInfo.getRoleid();
		info.productname = paymentInfo.getProductname();
		info.productId = paymentInfo.getProductId();
		return info;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAgent() {
		return agent;
	}

	public String getServerId() {
		return serverId;
	}

	public String getBillNo() {
		return billNo;
	}

	public float getAmount() {
		return amount;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getUid() {
		return uid;
	}

	public String getGameMoney() {
		return gameMoney;
	}

	public int getMultiple() {
		return multiple;
	}

	public String getRolename() {
		return rolename;
	}

	public String getLevel() {
		return level;
	}

	public String getGameuid() {
		return gameuid;
	}

	public String getRoleid() {
		return roleid;
	}

	public String getProductname() {
		return productname;
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(appId);
		dest.writeString(appKey);
		dest.writeString(agent);
		dest.writeString(serverId);
		dest.writeString(billNo);
		dest.writeFloat(amount);
		dest.writeString(extraInfo);
		dest.writeString(uid);
		dest.writeString(gameMoney);
		dest.writeInt(multiple);
		dest.writeString(rolename);
		dest.writeString(level);
		dest.writeString(gameuid);
		dest.writeString(roleid);
		dest.writeString(productname);
		dest.writeString(productId);
	}

	public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
		@Override
		public PaymentInfo createFromParcel(Parcel in) {
			PaymentInfo info = new PaymentInfo();
			info.appId = in.readInt();
			info.appKey = in.readString();
			info.agent = in.readString();
			info.serverId = in.readString();
			info.billNo = in.readString();
			info.amount = in.readFloat();
			info.extraInfo = in.readString();
			info.uid = in.readString();
			info.gameMoney = in.readString();
			info.multiple = in.readInt();
			info.rolename = in.readString();
			info.level = in.readString();
			info.gameuid = in.readString();
			info.roleid = in.readString();
			info.productname = in.readString();
			info.productId = in.readString();
			return info;
		}

		@Override
		public PaymentInfo[] newArray(int size) {
			return new PaymentInfo[size];
		}
	};

	@Override
	public String toString() {
		return "PaymentInfo{appId=" + appId + ", billNo='" + billNo + "', amount=" + amount + ", uid='" + uid
				+ "', serverId='" + serverId + "', roleid='" + roleid + "', productname='" + productname + "'}";
	}
}
