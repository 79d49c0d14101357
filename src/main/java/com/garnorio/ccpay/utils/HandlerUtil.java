/*
 * Null-safe helpers: release drops every pending callback and message, and postDelayed schedules a
 * runnable. Both ignore a null handler.
 */
package com.garnorio.ccpay.utils;

import android.os.Handler;

/**
 * Handler操作, 已释放(为null)的Handler不做任何事
 */
public class HandlerUtil {

    public static void release(Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void postDelayed(Handler handler, Runnable runnable, long delay) {
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }
}
