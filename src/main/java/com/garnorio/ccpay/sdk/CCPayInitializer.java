/*
 * Initializes the image loader with default settings from the application context; this must
 * happen before ImageUtil displays any image.
 */
package com.garnorio.ccpay.sdk;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 支付SDK初始化
 */
public class CCPayInitializer {

    public static void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }
}
