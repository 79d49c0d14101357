/*
 * Handler bound to the main looper, whatever thread constructs it.
 */
package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler, 由对话框或Fragment持有, 在其销毁时用HandlerUtil.release释放
 */
public class CallbackHandler extends Handler {

    public CallbackHandler(Object owner) {
        super(Looper.getMainLooper());
    }
}
