/*
 * Reads a group's name and code, plus one Channel per entry of its "numberList" array.
 */
package com.garnorio.ccpay.payment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGroup {
	public String name;
	public String code;
	public List<Channel> numbers = new ArrayList<Channel>();

	public ChannelGroup(JSONObject json) {
		name = json.optString("name");
		code = json.optString("code");
		JSONArray ls = json.optJSONArray("numberList");
		// A missing "numberList" leaves numbers as an empty list instead of null.
		if (ls != null) {
			for (int i = 0; i < ls.length(); i++) {
				Channel ch = new Channel(ls.optJSONObject(i));
				numbers.add(ch);
			}
		}
	}
}
