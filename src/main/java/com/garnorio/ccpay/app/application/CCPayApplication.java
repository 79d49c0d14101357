/*
 * Application subclass whose onCreate runs the base setup and then passes itself to
 * CCPayInitializer.init.
 */
package com.garnorio.ccpay.app.application;

import android.app.Application;

import com.garnorio.ccpay.sdk.CCPayInitializer;

public class CCPayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化支付sdk
        CCPayInitializer.init(this);
    }
}
