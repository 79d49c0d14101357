/*
 * Posts the transaction number, card type, face value, card number and password to
 * order/rechargecard. Any null field is left out of the form, and onSuccess gets the raw data.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.BaseRequest;
import com.garnorio.ccpay.request.EmptyRequestListener;

/**
 * 充值卡支付, 应答的status表示卡是否支付成功
 */
public class RechargeCardRequest extends BaseRequest {

    public RechargeCardRequest(Context context, String transactionNo, String cardType, String cardValue,
                               String cardNo, String cardPwd, EmptyRequestListener listener) {
        super("order/rechargecard", listener);
        addParam("transactionNo", transactionNo);
        addParam("cardType", cardType);
        addParam("cardValue", cardValue);
        addParam("cardNo", cardNo);
        addParam("cardPwd", cardPwd);
    }
}
