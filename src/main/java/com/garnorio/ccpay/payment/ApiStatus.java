/*
 * Holds the "message" and "status" strings read with optString from a JSON object.
 */
package com.garnorio.ccpay.payment;

import org.json.JSONObject;

public class ApiStatus {
	public String message;
	public String status;

	public ApiStatus(JSONObject json) {
		message = json.optString("message");
		status = json.optString("status");
	}
}
