/*
 * Pairs two strings, py and amount, read from JSON and carried through an Android Parcel. The
 * Parcel constructor reads py then amount, the same order writeToParcel writes them, so changing
 * the order on one side swaps the values. The CREATOR field is the factory Android looks up when
 * it rebuilds the object.
 */
package com.galneza.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PyAmount implements Parcelable {
	@SerializedName("py")
	private String py;
	@SerializedName("amount")
	private String amount;

	protected PyAmount(Parcel in) {
		py = in.readString();
		amount = in.readString();
	}

	public PyAmount(String py, String amount) {
		this.py = py;
		this.amount = amount;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public static final Creator<PyAmount> CREATOR = new PyAmountCreator();

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(py);
		dest.writeString(amount);
	}
}
