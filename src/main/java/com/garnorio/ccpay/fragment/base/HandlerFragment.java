/*
 * Creates a handler together with the activity in initActivity. At destruction, the final
 * releaseAll releases the handler first and then calls onRelease. post and postDelayed both go
 * through HandlerUtil with the held handler, which is null after release.
 */
package com.garnorio.ccpay.fragment.base;

import android.os.Handler;
import android.os.Message;

import com.garnorio.ccpay.utils.CallbackHandler;
import com.garnorio.ccpay.utils.HandlerUtil;

/**
 * 支持Handler的Fragment
 */

public abstract class HandlerFragment extends ListenerFragment {
    private Handler mHandler;

    /**
     * 释放Handler
     */
    private final void releaseHandler(){
        HandlerUtil.release(mHandler);
        mHandler = null;
    }

    @Override
    protected void initActivity() {
        super.initActivity();
        // Created in initActivity, which runs from onCreate.
        mHandler = new CallbackHandler(this);
    }

    @Override
    protected final void releaseAll() {
        // The handler is released before onRelease, so subclass cleanup runs after it.
        releaseHandler();
        onRelease();
    }

    /**
     * 内容销毁
     */
    protected abstract void onRelease();

    public final void postDelayed(Runnable runnable,long delay){
        HandlerUtil.postDelayed(mHandler,runnable,delay);
    }

    public final void post(Runnable runnable){
        // A delay of 0 goes through the same path as postDelayed.
        postDelayed(runnable,0);
    }

    protected void handleMessage(Message msg){
    }
}
