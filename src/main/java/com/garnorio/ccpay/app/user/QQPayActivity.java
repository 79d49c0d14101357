/*
 * Starts a QQ Wallet payment from the JSON in the "pay_info" extra. When an intent carrying data
 * arrives, either at creation or as a new intent, it is passed to QQPayManager as the result and
 * the screen closes.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garnorio.ccpay.g.qqpay.QQPayManager;
import com.garnorio.ccpay.observer.PayResultDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ钱包支付: 用pay_info发起支付, QQ钱包通过回调scheme返回结果
 */
public class QQPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            onNewIntent(getIntent());
            return;
        }
        // If the payment cannot be started, 201 is reported at once; otherwise the activity stays
        // open and waits for the result intent.
        if (!pay(getIntent().getStringExtra("pay_info"))) {
            PayResultDispatcher.getInstance().onPayResult(201);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QQPayManager.getInstance(this).handleResponse(intent);
        finish();
    }

    private boolean pay(String payInfo) {
        try {
            JSONObject info = new JSONObject(payInfo);
            // pubAcc and pubAccHint may be absent and then become empty strings. Any other missing
            // field throws, which makes this return false.
            return QQPayManager.getInstance(this).pay(this, info.getString("appId"), info.getString("serialNumber"),
                    info.optString("pubAcc"), info.optString("pubAccHint"), info.getString("nonce"),
                    info.getLong("timeStamp"), info.getString("tokenId"), info.getString("bargainorId"),
                    info.getString("sig"), info.getString("sigType"));
        } catch (JSONException e) {
            return false;
        }
    }
}
