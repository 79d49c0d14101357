/*
 * Creates an order at order/create from the product, quantity and amount, adding the login token
 * held by CCPaySdk. The reply data is turned into a PayOrder.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.payment.PayOrder;
import com.garnorio.ccpay.request.BaseRequest;
import com.garnorio.ccpay.request.EmptyRequestListener;
import com.garnorio.ccpay.sdk.CCPaySdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单, 成功时onSuccess得到PayOrder
 */
public class CreateOrderRequest extends BaseRequest {
    private PayOrder order;

    public CreateOrderRequest(Context context, String partnerTransactionNo, String productId, String num,
                              String money, EmptyRequestListener listener) {
        super("order/create", listener);
        addParam("partnerTransactionNo", partnerTransactionNo);
        addParam("productId", productId);
        addParam("num", num);
        addParam("money", money);
        // Before login the token is null, so the field is left out of the form.
        addParam("token", CCPaySdk.getInstance().getToken());
    }

    @Override
    protected Object parse(Object data) throws JSONException {
        // A parse failure here becomes error -1; on success the order is also kept for getOrder.
        order = new PayOrder((JSONObject) data);
        return order;
    }

    public PayOrder getOrder() {
        return order;
    }
}
