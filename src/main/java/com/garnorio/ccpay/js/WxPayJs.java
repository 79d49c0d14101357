package com.garnorio.ccpay.js;

/**
 * 微信H5支付页面通过 weixinPayListener 通知支付结果
 */
public interface WxPayJs {
    void onPayResult(int resultCode);
}
