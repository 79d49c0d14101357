package com.garnorio.ccpay.g.alipay;

/**
 * 支付宝支付结果回调接口
 */
public interface PayResultListener {

    /**
     * 支付结果回调
     * @param resultStatus
     */
    void onPayResult(int resultStatus);

}
