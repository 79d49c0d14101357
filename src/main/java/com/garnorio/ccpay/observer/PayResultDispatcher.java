/*
 * Process-wide singleton that passes a pay status code to every registered listener, calling them
 * on the caller's thread.
 */
package com.garnorio.ccpay.observer;

import com.garnorio.ccpay.g.alipay.PayResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 各支付渠道的结果经此分发给已注册的监听器
 */
public class PayResultDispatcher {
    private static final PayResultDispatcher instance = new PayResultDispatcher();
    /**
     * A copy-on-write list lets listeners unregister during dispatch, since each loop walks a
     * snapshot.
     */
    private final List<PayResultListener> listeners = new CopyOnWriteArrayList<PayResultListener>();

    public static PayResultDispatcher getInstance() {
        return instance;
    }

    public void register(PayResultListener listener) {
        // A listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void onPayResult(int resultStatus) {
        for (PayResultListener listener : listeners) {
            listener.onPayResult(resultStatus);
        }
    }
}
