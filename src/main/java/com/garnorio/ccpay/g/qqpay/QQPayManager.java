/*
 * Wraps the QQ wallet open API in one process-wide instance: pay builds and validates a PayApi
 * request and hands it to mobile QQ, handleResponse parses the Intent QQ sends back and reports
 * 200 for success or 201 otherwise through PayResultDispatcher, and isQQPaySupported checks the
 * installed QQ, showing a toast when it cannot pay.
 */
package com.garnorio.ccpay.g.qqpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.observer.PayResultDispatcher;
import com.garnorio.ccpay.utils.AppInfoUtil;
import com.garnorio.ccpay.utils.ToastUtil;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

/**
 * QQ支付专用
 */
public class QQPayManager {

	private static QQPayManager instance = null;
	private static Object mLock = new Object();
	private Context mContext;

	private QQPayManager(Context context) {
		mContext = context;
	}

	/**
	 * Double-checked locking; only the context from the first call is stored, and contexts passed
	 * later are ignored.
	 */
	public static QQPayManager getInstance(Context context) {
		if (instance == null) {
			synchronized (mLock) {
				if (instance == null) {
					instance = new QQPayManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 支付回调
	 */
	public void handleResponse(Intent intent) {
		OpenApiFactory.getInstance(mContext, "YOUR_QQ_APP_ID").handleIntent(intent, new IOpenApiListener() {
			@Override
			public void onOpenResponse(BaseResponse response) {
				// Null and non-payment responses are dropped, so no result is dispatched for them.
				if (response == null) {
					return;
				}
				PayResponse payResponse;
				if (response instanceof PayResponse) {
					payResponse = (PayResponse) response;
					int resultStatus = payResponse.isSuccess() ? 200 : 201;
					PayResultDispatcher.getInstance().onPayResult(resultStatus);
				}
			}
		});
	}

	/**
	 * 支付
	 *
	 * @param activity
	 * @return
	 */
	public boolean pay(Activity activity, String appId, String serialNumber, String pubAcc, String pubAccHint, String nonce, long timeStamp, String tokenId, String bargainorId, String sig, String sigType) {
		PayApi payApi = new PayApi();

		payApi.appId = appId;
		// Built from the "qqPay" prefix plus the manifest meta-data value "app_id", e.g. an app_id
		// of 123 gives qqPay123.
		payApi.callbackScheme = "qqPay" + AppInfoUtil.getMetaValue(activity ,"app_id");
		payApi.tokenId = tokenId;
		payApi.serialNumber = serialNumber;
		payApi.pubAcc = pubAcc;
		payApi.pubAccHint = pubAccHint;
		payApi.nonce = nonce;
		payApi.timeStamp = timeStamp;
		payApi.bargainorId = bargainorId;
		payApi.sig = sig;
		payApi.sigType = sigType;

		// A request failing the SDK's own parameter check returns false without launching QQ.
		if (payApi.checkParams()) {
			return OpenApiFactory.getInstance(activity, "YOUR_QQ_APP_ID").execApi(payApi);
		} else {
			return false;
		}
	}

	/**
	 * 检测是否安装QQ钱包客户端，且版本是否支持QQ钱包
	 *
	 * @return
	 */
	public boolean isQQPaySupported() {
		boolean isSupported;
		if (OpenApiFactory.getInstance(mContext, "YOUR_QQ_APP_ID").isMobileQQSupportApi("pay")) {
			isSupported = true;
		} else {
			ToastUtil.showToast(mContext, "当前手Q不支持 QQ钱包支付，请下载最版本手Q");
			isSupported = false;
		}
		return isSupported;
	}
}
