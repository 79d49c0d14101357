/*
 * Starts an Alipay payment on a background thread and reports the outcome through the shared
 * PayResultDispatcher, mapping success, pending and any other status to 200, 202 and 201.
 */
package com.garnorio.ccpay.g.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.utils.PayResult;
import com.garnorio.ccpay.observer.PayResultDispatcher;

public class AlipayPayer {

	private Thread payThread;

	/**
	 * 支付宝的支付 结果在回调中获取
	 *
	 * @param activity
	 * @param orderInfo
	 */
	public void pay(final Activity activity, final String orderInfo) {
		// PayTask.pay blocks until the user finishes, so it runs off the calling thread; each call
		// replaces this field.
		payThread = new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask aliPay = new PayTask(activity);
				String result = aliPay.pay(orderInfo, true);
				PayResult payResult = new PayResult(result);
				String resultInfo = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				int resultStatus;
				if (TextUtils.equals(resultInfo, "9000")) {// 支付成功
					resultStatus = 200;
				} else if (TextUtils.equals(resultInfo, "8000")) {// 支付结果确认中
					resultStatus = 202;
				} else {// 支付失败
					resultStatus = 201;
				}
				// Dispatched from the worker thread, not the caller's thread.
				PayResultDispatcher.getInstance().onPayResult(resultStatus);
			}
		});
		payThread.start();
	}
}
