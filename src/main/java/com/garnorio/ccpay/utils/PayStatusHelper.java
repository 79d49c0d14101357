/*
 * Stores the current time in milliseconds under a key in private preferences; apply writes to disk
 * asynchronously.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * 记录已完成的支付
 */
public class PayStatusHelper {
    private static final String PREFS = "ccpay_pay_status";

    public static void recordPaid(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }
}
