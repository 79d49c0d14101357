/*
 * Login outcomes: success with user details, failure, or cancellation.
 */
package com.garnorio.ccpay.sdk;

public interface OnLoginCallBack {
    void onLoginSuccess(String uid, String token, String userName);

    void onLoginFail();

    void onLoginCancel();
}
