/*
 * Static helpers that open the payment screens: order checkout, recharge card, a titled web page
 * and QQ Pay. Each builds an explicit Intent for its activity, stores the arguments as
 * string-keyed extras and starts it from the given context; the receiving activity reads the same
 * keys, so renaming a key here breaks that screen.
 */
package com.garnorio.ccpay.g.launcher;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.user.MyRechargeCardActivity;
import com.garnorio.ccpay.app.user.MyWalletOrderInfoPayActivity;
import com.garnorio.ccpay.app.user.QQPayActivity;
import com.garnorio.ccpay.payment.PayOrder;

/**
 * 第三方支付页面启动器
 */
public class PayActivityLauncher {

    /**
     * 创建订单，申请支付
     */
    public static void startOrderPay(Context context, PayOrder order, String partnerTransactionNo, String productId, String num, String money) {
        Intent intent = new Intent(context, MyWalletOrderInfoPayActivity.class);
        // PayOrder goes in whole under "data", so it must be Serializable or Parcelable for this
        // putExtra overload to compile.
        intent.putExtra("data", order);
        intent.putExtra("partnerTransactionNo", partnerTransactionNo);
        intent.putExtra("productId", productId);
        intent.putExtra("num", num);
        intent.putExtra("money", money);
        // Required because the context may be an application or service context, and starting an
        // activity from a non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 充值卡支付
     */
    public static void startRechargeCard(Context context, String transactionNo, String cardData, int requestTimes) {
        Intent intent = new Intent(context, MyRechargeCardActivity.class);
        intent.putExtra("tn", transactionNo);
        intent.putExtra("request_times", requestTimes);
        intent.putExtra("card_data", cardData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动web页面
     * @param context
     * @param title
     * @param url
     */
    public static void startWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 启动qq支付页面
     * @param context
     * @param payInfo
     */
    public static void startQQPay(Context context, String payInfo) {
        Intent intent = new Intent(context, QQPayActivity.class);
        intent.putExtra("pay_info", payInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
