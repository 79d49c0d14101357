/*
 * Singleton entry point that holds the login token and one pending pay listener. login posts a
 * login request and stores the returned token, which later order requests send. pay stores the
 * listener, creates an order and launches the payment screens with it. onPayResult hands the final
 * code to that listener once and then clears it.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.g.launcher.PayActivityLauncher;
import com.garnorio.ccpay.payment.PayOrder;
import com.garnorio.ccpay.request.EmptyRequestListener;
import com.garnorio.ccpay.request.api.CreateOrderRequest;
import com.garnorio.ccpay.request.api.LoginRequest;

import org.json.JSONObject;

/**
 * 支付SDK入口: 登录、登出、下单支付
 */
public class CCPaySdk {
    private static final CCPaySdk instance = new CCPaySdk();

    private String token;
    private OnPayListener payListener;

    public static CCPaySdk getInstance() {
        return instance;
    }

    /**
     * 登录token, 未登录时为null
     */
    public String getToken() {
        return token;
    }

    public void login(final Activity activity, String userId, final OnLoginCallBack callBack) {
        new LoginRequest(activity, userId, new EmptyRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // If the calling activity is closing by the time the reply arrives, the caller is
                // told the login was cancelled and no token is stored.
                if (activity.isFinishing()) {
                    callBack.onLoginCancel();
                    return;
                }
                JSONObject user = (JSONObject) result;
                // optString gives an empty string when the reply has no token.
                token = user.optString("token");
                callBack.onLoginSuccess(user.optString("uid"), token, user.optString("userName"));
            }

            @Override
            public void onError(int error, String message) {
                if (activity.isFinishing()) {
                    callBack.onLoginCancel();
                } else {
                    callBack.onLoginFail();
                }
            }
        }).request();
    }

    public void onLogOutApp() {
        token = null;
    }

    public void pay(Activity activity, String productId, String partnerTransactionNo, OnPayListener listener) {
        // The empty amount is still sent, since only null fields are dropped.
        pay(activity, productId, partnerTransactionNo, "", listener);
    }

    public void pay(final Activity activity, final String productId, final String partnerTransactionNo,
                    final String money, OnPayListener listener) {
        // Only one listener is held. A second pay before the first result replaces it, and the
        // first listener never hears back.
        payListener = listener;
        new CreateOrderRequest(activity, partnerTransactionNo, productId, "1", money, new EmptyRequestListener() {
            @Override
            public void onSuccess(Object result) {
                PayActivityLauncher.startOrderPay(activity, (PayOrder) result, partnerTransactionNo, productId,
                        "1", money);
            }

            @Override
            public void onError(int error, String message) {
                onPayResult(201, "", money);
            }
        }).request();
    }

    /**
     * 把支付结果交给等待中的监听器, 只交一次
     */
    public void onPayResult(int code, String tn, String money) {
        // Clearing the field before the call means a repeated result, even one raised from inside
        // the listener, is not delivered twice.
        OnPayListener listener = payListener;
        payListener = null;
        if (listener != null) {
            listener.onPayResult(code, tn, money);
        }
    }
}
