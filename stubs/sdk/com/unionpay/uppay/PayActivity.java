/*
 * Stand-in for the UnionPay plug-in's PayActivity: the UnionPay payment page can't be had here. It
 * finishes at once with pay_result "fail": the order stays unpaid.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
