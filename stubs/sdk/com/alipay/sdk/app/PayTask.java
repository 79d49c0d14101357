/*
 * Stand-in for the Alipay SDK's PayTask: the Alipay app and its payment page can't be had here. It
 * opens no payment page and answers at once that the user left it unpaid (resultStatus 6001), unless
 * code among the tests sets paid, when it answers 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set only by tests: the next payments succeed. */
    public static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * @return "resultStatus={…};memo={…};result={…}"
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = paid ? "9000" : "6001";
        return "resultStatus={" + status + "};memo={};result={" + (paid ? orderInfo : "") + "}";
    }
}
