package com.garnorio.ccpay.request;

/**
 * 请求监听器, 默认什么都不做, 在主线程中依次回调 onSuccess 或 onError, 然后 onFinish
 */
public class EmptyRequestListener {

    public void onSuccess(Object result) {
    }

    public void onError(int error, String message) {
    }

    public void onFinish() {
    }
}
