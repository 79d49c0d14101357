/*
 * Posts the transaction number, channel code, coupon and extra to order/channel, leaving out null
 * fields. The data object goes to onSuccess and is also kept for getResults.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.BaseRequest;
import com.garnorio.ccpay.request.EmptyRequestListener;

import org.json.JSONObject;

/**
 * 选择支付渠道, 成功时得到 {orderInfo, times}
 */
public class ChoosePayChannelRequest extends BaseRequest {
    private JSONObject results;

    public ChoosePayChannelRequest(Context context, String transactionNo, String channelCode, String couponId,
                                   String extra, EmptyRequestListener listener) {
        super("order/channel", listener);
        addParam("transactionNo", transactionNo);
        addParam("channelCode", channelCode);
        addParam("couponId", couponId);
        addParam("extra", extra);
    }

    @Override
    protected Object parse(Object data) {
        // A data value that is not a JSON object throws here and is reported as error -1.
        results = (JSONObject) data;
        return results;
    }

    public JSONObject getResults() {
        return results;
    }
}
