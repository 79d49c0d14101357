/*
 * Exposes payment, login and user-id operations to page script by forwarding each to the CCPaySdk
 * singleton or UidManager and turning every result into a Message for a Handler supplied at
 * construction. Each message carries the script's ServerCallback in obj, a result code in what,
 * and a Bundle with "rstJson" (the result as JSON text) and "callback" (a script function name),
 * so delivery is left to the handler. The activity, context and handler are static, so the latest
 * getInstance(act, handler) call decides where every instance's results go.
 */
package com.soldevan.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.soldevan.utils.UidManager;
import com.soldevan.utils.WebViewJavaScriptFunction;
import com.draritix.ServerCallback;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.OnLoginCallBack;
import com.garnorio.ccpay.sdk.OnPayListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js 提供给支付SDK的接口。
 * 
 */
public class PayJsBridge implements WebViewJavaScriptFunction
{

	/**
	 * These codes go into Message.what so the handler can tell which result arrived: login
	 * outcomes use 0 to 2, pay results 3 and 4, and the uid 5.
	 */
	public static final int LOGIN_SUCC_CODE = 0;
	public static final int LOGIN_FAIL_CODE = 1;
	public static final int LOGIN_CANCEL_CODE = 2;
	public static final int PAY_CALLBACK_CODE = 3;
	public static final int PAY_CUST_CALLBACK_CODE = 4;
	public static final int GET_UID_CODE = 5;

	/**
	 * Application context from the last-built instance, used for uid generation; it is public and
	 * static, so it can be read without an instance.
	 */
	public static Context mContext;

	private static Activity mActivity;
	private static PayJsBridge mPayJsBridgeInstance = null;
	private static Handler mHandler;

	/**
	 * Returns null until the two-argument overload has run once; this overload never creates an
	 * instance.
	 */
	public static PayJsBridge getInstance()
	{
		return mPayJsBridgeInstance;
	}

	public static PayJsBridge getInstance(Activity act, Handler handler)
	{
		// A new instance is built whenever the activity or handler differs, for example after the
		// activity is recreated; because the constructor overwrites the static fields, an older
		// instance still held elsewhere then also sends to the new handler.
		if (mPayJsBridgeInstance == null || mActivity != act || mHandler != handler)
		{
			mPayJsBridgeInstance = new PayJsBridge(act, handler);
		}

		return mPayJsBridgeInstance;
	}

	private PayJsBridge(Activity act, Handler handler)
	{
		mHandler = handler;
		mActivity = act;
		// The application context is kept for UidManager instead of the activity.
		mContext = mActivity.getApplicationContext();
	}

	@Override
	public void onJsFunctionCalled(String tag)
	{
	}

	/**
	 * 
	 * @param serverCallback The js callback.
	 * @param productId The product id.
	 * @param partnerTransactionNo The partner's order number.
	 */
	public void pay(final ServerCallback serverCallback, String productId, String partnerTransactionNo)
	{
		// The SDK reports back asynchronously through onPayResult; the int status is stored as
		// text, so a status of 0 arrives in the JSON as "0".
		CCPaySdk.getInstance().pay(mActivity, productId, partnerTransactionNo, new OnPayListener()
		{
			@Override
			public void onPayResult(int statusCode, String tn, String money)
			{
				JSONObject object = new JSONObject();
				try
				{
					object.put("status", String.valueOf(statusCode));
					object.put("tn", tn);
					object.put("money", money);
					
					Message msg = new Message();
					msg.obj = serverCallback;
					msg.what = PayJsBridge.PAY_CALLBACK_CODE;
					Bundle b = new Bundle();
					b.putString("rstJson", object.toString());
					b.putString("callback", "payCallback");
					msg.setData(b);
					// If building the JSON throws, only a stack trace is printed and no message is
					// posted, so the script callback never runs.
					mHandler.sendMessage(msg);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 
	 * @param serverCallback The js callback.
	 * @param productId The product id.
	 * @param partnerTransactionNo The partner's order number.
	 * @param money The price to pay.
	 */
	public void customPay(final ServerCallback serverCallback, String productId, String partnerTransactionNo, String money)
	{
		// Same flow as pay, but an explicit amount is passed to the SDK, and results are tagged
		// with code 4 and "payCustomCallback" so they stay apart from plain pay results.
		CCPaySdk.getInstance().pay(mActivity, productId, partnerTransactionNo, money, new OnPayListener()
		{
			@Override
			public void onPayResult(int statusCode, String tn, String money)
			{
				JSONObject object = new JSONObject();
				try
				{
					object.put("status", String.valueOf(statusCode));
					object.put("tn", tn);
					object.put("money", money);
					
					Message msg = new Message();
					msg.obj = serverCallback;
					msg.what = PayJsBridge.PAY_CUST_CALLBACK_CODE;
					Bundle b = new Bundle();
					b.putString("rstJson", object.toString());
					b.putString("callback", "payCustomCallback");
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Generates the user id and passes it to the js callback.
	 * @param serverCallback The js callback.
	 * @return the generated user id
	 */
	public String genUid(final ServerCallback serverCallback)
	{
		String uid = UidManager.generateUID(mContext);
		
		JSONObject object = new JSONObject();
		try
		{
			object.put("userId", uid);
			
			Message msg = new Message();
			msg.obj = serverCallback;
			msg.what = PayJsBridge.GET_UID_CODE;
			Bundle b = new Bundle();
			b.putString("rstJson", object.toString());
			b.putString("callback", "getUid");
			msg.setData(b);
			mHandler.sendMessage(msg);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The uid goes both to the script through the handler and back to the direct caller as
		// this return value.
		return uid;
	}
	
	/**
	 * 用户登录
	 */
	public void login(final ServerCallback serverCallback, final String userId)
	{
		CCPaySdk.getInstance().login(mActivity, userId, new OnLoginCallBack()
		{

			@Override
			public void onLoginSuccess(String uid, String token, String userName)
			{
				JSONObject object = new JSONObject();
				try
				{
					// The caller's own userId is echoed as bcyUid next to the SDK's uid, token and
					// user name, so one result holds both ids.
					object.put("bcyUid", userId);
					object.put("ccUid", uid);
					object.put("ccToken", token);
					object.put("ccUserName", userName);
					
					Message msg = new Message();
					msg.obj = serverCallback;
					msg.what = PayJsBridge.LOGIN_SUCC_CODE;
					Bundle b = new Bundle();
					b.putString("rstJson", object.toString());
					b.putString("callback", "loginSucc");
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginFail()
			{
				JSONObject object = new JSONObject();
				try
				{
					// Failure and cancel replies carry only a fixed info string and no data from
					// the SDK.
					object.put("info", "loginfail");
					
					Message msg = new Message();
					msg.obj = serverCallback;
					msg.what = PayJsBridge.LOGIN_FAIL_CODE;
					Bundle b = new Bundle();
					b.putString("rstJson", object.toString());
					b.putString("callback", "loginFail");
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onLoginCancel()
			{
				JSONObject object = new JSONObject();
				try
				{
					object.put("info", "login cancel");
					
					Message msg = new Message();
					msg.obj = serverCallback;
					msg.what = PayJsBridge.LOGIN_CANCEL_CODE;
					Bundle b = new Bundle();
					b.putString("rstJson", object.toString());
					b.putString("callback", "loginCancel");
					msg.setData(b);
					mHandler.sendMessage(msg);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 用户登出
	 */
	public static void logOut()
	{
		// Static, so it works without an instance; it posts nothing to the handler.
		CCPaySdk.getInstance().onLogOutApp();
	}

}
