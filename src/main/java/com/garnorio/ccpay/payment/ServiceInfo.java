/*
 * Holds three contact strings, title, email and mobile, parsed from JSON and passed through a
 * Parcel. optString turns any missing key into an empty string, so these fields are never null
 * after JSON parsing. writeToParcel and fromParcel use the same order of title, email and mobile,
 * and that order must be kept if fields are added.
 */
package com.garnorio.ccpay.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ServiceInfo implements Parcelable {
	public String title;
	public String email;
	public String mobile;

	public ServiceInfo(JSONObject json) {
		title = json.optString("title");
		email = json.optString("email");
		mobile = json.optString("mobile");
	}

	public ServiceInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(email);
		dest.writeString(mobile);
	}

	/**
	 * Both overrides delegate to the typed helpers below, which read the three strings in the
	 * order they were written.
	 */
	public static final Parcelable.Creator<ServiceInfo> CREATOR = new Creator() {
		@Override
		public Object[] newArray(int size) {
			return createArray(size);
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		public ServiceInfo[] createArray(int size) {
			return new ServiceInfo[size];
		}

		public ServiceInfo fromParcel(Parcel source) {
			ServiceInfo o = new ServiceInfo();
			o.title = source.readString();
			o.email = source.readString();
			o.mobile = source.readString();
			return o;
		}
	};
}
