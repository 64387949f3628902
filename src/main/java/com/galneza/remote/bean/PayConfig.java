/*
 * Describes a payment option as Gson reads it from JSON, including a nested list of child options
 * of the same type and a list of coupons. It implements Parcelable so the Android system can carry
 * it between components. writeToParcel and the Parcel constructor move the fields in one fixed
 * order. encodeData turns the raw nData string into a URL-encoded form.
 */
package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PayConfig implements Parcelable {

	@SerializedName("nData")
	private String nData;
	@SerializedName("Id")
	private String id;
	@SerializedName("ParentId")
	private String parentId;
	@SerializedName("ClassName")
	private String className;
	@SerializedName("PayType")
	private String payType;
	@SerializedName("PayClass")
	private String payClass;
	@SerializedName("SelectMoney")
	private String selectMoney;
	@SerializedName("ClientFlag")
	private String clientFlag;
	@SerializedName("IsFixMoney")
	private String isFixMoney;
	/**
	 * isClose starts as "0". This default applies only through the no-argument constructor, which
	 * Gson uses. The twelve-argument constructor replaces it with its own isClose argument.
	 */
	@SerializedName("isClose")
	private String isClose = "0";
	@SerializedName("Unit")
	private String unit;
	/**
	 * rate is a JSON number read into an int, and it is 0 when the key is absent.
	 */
	@SerializedName("Rate")
	private int rate;

	/**
	 * Each element is another PayConfig, so options can nest to any depth, and each level is
	 * parsed and parcelled the same way.
	 */
	@SerializedName("data")
	private List<PayConfig> data;

	@SerializedName("coupon")
	private List<CouponDao> coupon;

	@SerializedName("n_PayClass")
	private String nPayClass;

	/**
	 * This constructor leaves nData, coupon and nPayClass null; set them separately if they are
	 * needed.
	 */
	public PayConfig(String id, String parentId, String className, String payType, String payClass, String selectMoney,
			String clientFlag, String isFixMoney, String isClose, String unit, int rate,
			List<PayConfig> data) {
		this.id = id;
		this.parentId = parentId;
		this.className = className;
		this.payType = payType;
		this.payClass = payClass;
		this.selectMoney = selectMoney;
		this.clientFlag = clientFlag;
		this.isFixMoney = isFixMoney;
		this.isClose = isClose;
		this.unit = unit;
		this.rate = rate;
		this.data = data;
	}


	/**
	 * Returns nData URL-encoded as UTF-8, for example "a b&c" becomes "a+b%26c". If the encoding
	 * is rejected it prints the stack trace and returns null.
	 */
	public String encodeData(){

		String encodedData = null;
		try {
			encodedData = URLEncoder.encode(nData.toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodedData;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setNData(String nData) {
		this.nData = nData;
	}

	public void setCoupon(List<CouponDao> coupon) {
		this.coupon = coupon;
	}

	public List<CouponDao> getCoupon() {
		return coupon;
	}

	public void setData(List<PayConfig> data) {
		this.data = data;
	}


	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}

	public String getIsClose() {
		return isClose;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit() {
		return unit;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayClass(String payClass) {
		this.payClass = payClass;
	}

	public String getPayClass() {
		return payClass;
	}

	public void setSelectMoney(String selectMoney) {
		this.selectMoney = selectMoney;
	}

	public String getSelectMoney() {
		return selectMoney;
	}

	public void setClientFlag(String clientFlag) {
		this.clientFlag = clientFlag;
	}

	public String getClientFlag() {
		return clientFlag;
	}

	public void setIsFixMoney(String isFixMoney) {
		this.isFixMoney = isFixMoney;
	}

	public String getIsFixMoney() {
		return isFixMoney;
	}

	public void setNPayClass(String nPayClass) {
		this.nPayClass = nPayClass;
	}

	public int getRate() {
		return rate;
	}

	public List<PayConfig> getData() {
		return data;
	}


	public String getNPayClass() {
		return nPayClass;
	}

	@Override
	public String toString() {
		return "PayConfig{" +
				"n_data='" + nData + '\'' +
				", Id='" + id + '\'' +
				", ParentId='" + parentId + '\'' +
				", ClassName='" + className + '\'' +
				", PayType='" + payType + '\'' +
				", PayClass='" + payClass + '\'' +
				", SelectMoney='" + selectMoney + '\'' +
				", ClientFlag='" + clientFlag + '\'' +
				", IsFixMoney='" + isFixMoney + '\'' +
				", isClose='" + isClose + '\'' +
				", Unit='" + unit + '\'' +
				", Rate=" + rate +
				", data=" + data +
				", coupon=" + coupon +
				", nPayClass='" + nPayClass + '\'' +
				'}';
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field in one method without the other shifts every later value.
	 */
	protected PayConfig(Parcel in) {
		nData = in.readString();
		id = in.readString();
		parentId = in.readString();
		className = in.readString();
		payType = in.readString();
		payClass = in.readString();
		selectMoney = in.readString();
		clientFlag = in.readString();
		isFixMoney = in.readString();
		isClose = in.readString();
		unit = in.readString();
		rate = in.readInt();
		// Rebuilds the child options through PayConfig.CREATOR, matching writeTypedList on the
		// write side.
		data = in.createTypedArrayList(PayConfig.CREATOR);
		// readList fills an existing list, so an empty one is created first, and CouponDao's class
		// loader is passed for its elements.
		coupon = new ArrayList<CouponDao>();
		in.readList(coupon, CouponDao.class.getClassLoader());
		nPayClass = in.readString();
	}

	/**
	 * Gson builds instances through this constructor, so the field initializers, such as isClose =
	 * "0", take effect.
	 */
	public PayConfig() {

	}

	/**
	 * Android finds the Parcelable factory by the public static field name CREATOR.
	 */
	public static final Creator<PayConfig> CREATOR = new PayConfigCreator();

	@Override
	public int describeContents() {
		// Returns 0, which declares no file descriptors in the parcelled data.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nData);
		dest.writeString(id);
		dest.writeString(parentId);
		dest.writeString(className);
		dest.writeString(payType);
		dest.writeString(payClass);
		dest.writeString(selectMoney);
		dest.writeString(clientFlag);
		dest.writeString(isFixMoney);
		dest.writeString(isClose);
		dest.writeString(unit);
		dest.writeInt(rate);
		dest.writeTypedList(data);
		dest.writeList(coupon);
		dest.writeString(nPayClass);
	}
}
