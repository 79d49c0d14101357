/*
 * Keeps the device's SDK level in a lazily created singleton and reads application meta-data from
 * the manifest.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class AppInfoUtil {
    private static AppInfoUtil instance;

    public final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized AppInfoUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoUtil();
        }
        return instance;
    }

    /**
     * 读取AndroidManifest中application的meta-data值
     */
    public static String getMetaValue(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Any meta-data type is turned into text; for example, the integer 5 becomes "5". An
            // absent key or missing meta-data gives null.
            return metaData == null || metaData.get(name) == null ? null : String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
