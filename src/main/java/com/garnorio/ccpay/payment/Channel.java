/*
 * Holds the "code" and "name" strings read with optString from JSON.
 */
package com.garnorio.ccpay.payment;

import org.json.JSONObject;

public class Channel {
	public String code;
	public String name;

	public Channel(JSONObject json) {
		code = json.optString("code");
		name = json.optString("name");
	}
}
