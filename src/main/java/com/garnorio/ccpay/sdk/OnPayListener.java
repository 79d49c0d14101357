package com.garnorio.ccpay.sdk;

/**
 * 支付结果回调: 200 成功, 201 失败, 202 结果未知, 203 取消
 */
public interface OnPayListener {
    void onPayResult(int statusCode, String tn, String money);
}
