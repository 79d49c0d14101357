/*
 * Inflates a layout with no parent, so root layout parameters are not applied.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutUtil {

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
