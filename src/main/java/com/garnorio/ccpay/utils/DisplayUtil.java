/*
 * Converts dip to pixels using the screen density, with rounding. For example, 3 dip at density
 * 1.5 gives 4.5 + 0.5, so 5.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * getDisplayMetrics(context).density + 0.5f);
    }
}
