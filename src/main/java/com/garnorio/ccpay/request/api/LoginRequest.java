/*
 * Posts the user id to user/login. There is no parse override, so onSuccess receives the reply's
 * data unchanged.
 */
package com.garnorio.ccpay.request.api;

import android.content.Context;

import com.garnorio.ccpay.request.BaseRequest;
import com.garnorio.ccpay.request.EmptyRequestListener;

/**
 * 用户登录, 成功时onSuccess得到 {uid, token, userName}
 */
public class LoginRequest extends BaseRequest {

    public LoginRequest(Context context, String userId, EmptyRequestListener listener) {
        super("user/login", listener);
        addParam("userId", userId);
    }
}
