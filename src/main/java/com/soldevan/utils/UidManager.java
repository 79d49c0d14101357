package com.soldevan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The user id of this install: made on the first call, the same on every later call.
 */
public class UidManager
{

	private static final String PREFS = "uid_manager";
	private static final String KEY_UID = "uid";

	public static synchronized String generateUID(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String uid = prefs.getString(KEY_UID, null);
		if (uid == null)
		{
			uid = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_UID, uid).apply();
		}
		return uid;
	}

}
