/*
 * Parses an order from a server JSON response and carries it between screens as a Parcelable. The
 * JSON constructor needs the "service_info" object with its nested "ccplay" object, a channel
 * array and an "order_info" object, and throws JSONException when a required key is missing.
 * writeToParcel and fromParcel must stay in the same field order.
 */
package com.garnorio.ccpay.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder implements Parcelable {
	public String transactionNo;
	public String payPrice;
	public String remark;
	public String quantity;
	public String rebateCoupon;
	public boolean hasCoupon;
	public ServiceInfo serviceInfo;
	public List<PayChannel> channels = new ArrayList<PayChannel>();
	public String displayUserName;

    /**
     * Neither the JSON constructor nor any code shown here sets this. It only travels through the
     * parcel.
     */
    public boolean flag;

	public PayOrder() {
	}

	public PayOrder(JSONObject json) throws JSONException {
		JSONObject sinfo = json.getJSONObject("service_info").getJSONObject("ccplay");
		serviceInfo = new ServiceInfo(sinfo);
		JSONArray channelArray = null;
		// "pay_channels" takes priority. If neither key exists, getJSONArray throws.
		if(json.has("pay_channels")){
			channelArray = json.getJSONArray("pay_channels");
		}else{
			channelArray = json.getJSONArray("recharge_channels");
		}

		for (int i = 0; i < channelArray.length(); i++) {
			PayChannel ch = new PayChannel(channelArray.getJSONObject(i));
			// Keeps only channels whose code PayChannel accepts, so channels can end up empty.
			if (ch.enabled) {
				channels.add(ch);
			}
		}
		JSONObject orderInfo = json.getJSONObject("order_info");
		// Each getString here is required. Only has_coupon is optional and defaults to false.
		transactionNo = orderInfo.getString("transactionNo");
		payPrice = orderInfo.getString("payPrice");
		remark = orderInfo.getString("remark");
		quantity = orderInfo.getString("quantity");
		displayUserName = orderInfo.getString("displayUserName");
		rebateCoupon = orderInfo.getString("rebateCoupon");
		hasCoupon = json.optBoolean("has_coupon");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transactionNo);
		dest.writeString(payPrice);
		dest.writeString(remark);
		dest.writeString(quantity);
		dest.writeString(rebateCoupon);
		dest.writeInt(hasCoupon ? 1 : 0);
		// Nested objects are written after the scalar fields. fromParcel reads them back with the
		// matching class loaders.
		dest.writeParcelable(serviceInfo, flags);
		dest.writeParcelableArray(channels.toArray(new PayChannel[channels.size()]), flags);
        dest.writeInt(flag ? 1 : 0);
        dest.writeString(displayUserName);
	}

	public static final Parcelable.Creator<PayOrder> CREATOR = new Creator() {
		@Override
		public Object[] newArray(int size) {
			return createArray(size);
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return fromParcel(source);
		}

		public PayOrder[] createArray(int size) {
			return new PayOrder[size];
		}

		public PayOrder fromParcel(Parcel source) {
			PayOrder o = new PayOrder();
			o.transactionNo = source.readString();
			o.payPrice = source.readString();
			o.remark = source.readString();
			o.quantity = source.readString();
			o.rebateCoupon = source.readString();
			o.hasCoupon = source.readInt() == 1;
			o.serviceInfo = source.readParcelable(ServiceInfo.class.getClassLoader());
			Object[] parcelables = source.readParcelableArray(PayChannel.class.getClassLoader());
			// Copies the read objects into a PayChannel array and wraps it. The result is a
			// fixed-size list, unlike the ArrayList built from JSON.
			o.channels = Arrays.asList(Arrays.asList(parcelables).toArray(new PayChannel[parcelables.length]));
            o.flag = source.readInt() == 1;
            o.displayUserName = source.readString();
			return o;
		}
	};
}
