/*
 * Resolves view and layout ids by name within the app's own package through getIdentifier, which
 * yields 0 for an unknown name.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

/**
 * 按名字查找应用包中的资源id
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
