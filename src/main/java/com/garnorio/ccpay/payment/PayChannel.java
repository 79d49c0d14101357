/*
 * Parses a pay channel from JSON and flags whether its code is one of the accepted codes. It
 * writes and reads the four string fields through a Parcel in one fixed order.
 */
package com.garnorio.ccpay.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PayChannel implements Parcelable {
	public String key;
	public String name;
	public String code;
	public String icon;
	public boolean enabled;

	public PayChannel(JSONObject json) {
		key = json.optString("");
		name = json.optString("name");
		code = json.optString("code");
		icon = json.optString("icon");
		// PayOrder keeps only the channels this flag marks true. Any code outside the listed ones
		// is dropped.
		enabled = "alipay".equals(code) || "weixinpay".equals(code) || "unionpay".equals(code) || "".equals(code)||"rechargecard".equals(code);
	}

	public PayChannel() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in fromParcel.
		dest.writeString(key);
		dest.writeString(name);
		dest.writeString(code);
		dest.writeString(icon);
	}

	/**
	 * Both overrides delegate to the typed helpers below, which rebuild a channel by reading the
	 * four strings in the order they were written.
	 */
	public static final Parcelable.Creator<PayChannel> CREATOR = new Creator() {
		@Override
		public Object[] newArray(int size) {
			return createArray(size);
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		public PayChannel[] createArray(int size) {
			return new PayChannel[size];
		}

		public PayChannel fromParcel(Parcel source) {
			PayChannel ch = new PayChannel();
			ch.key = source.readString();
			ch.name = source.readString();
			ch.code = source.readString();
			ch.icon = source.readString();
			return ch;
		}
	};
}
