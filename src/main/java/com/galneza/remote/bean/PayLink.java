/*
 * Holds a payment type and address read from "type" and "PayUrl". Both start as empty strings, so
 * a missing key yields "" rather than null.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayLink {
	@SerializedName("type")
	private String type = "";
	@SerializedName("PayUrl")
	private String payUrl = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	@Override
	public String toString() {
		// The address prints under the label "url".
		return "{type='" + type + '\'' + ", url='" + payUrl + '\'' + '}';
	}
}
