/*
 * Answers whether the package named by WEIXIN_PACKAGE is installed, through one shared instance
 * that keeps the application context rather than the caller's.
 */
package com.garnorio.ccpay.weixin;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信支付
 */
public class WeixinPayManager {
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static WeixinPayManager instance;
    private final Context mContext;

    private WeixinPayManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two first calls still build a single instance. Only the first call's
     * context is kept, and later arguments are ignored.
     */
    public static synchronized WeixinPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeixinPayManager(context);
        }
        return instance;
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinInstalled() {
        try {
            mContext.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
