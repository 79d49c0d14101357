/*
 * Shows the home page in a WebView whose script calls seven named native handlers through a
 * JsBridge, and routes each call's JSON data by name to the pay or video bridge. Those bridges
 * post messages to the main-thread handler, which applies the full-screen flag and passes the
 * callback name and result JSON back to the page.
 */
package com.soldevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draritix.JsBridge;
import com.draritix.ServerCallback;
import com.draritix.ServerHandler;
import com.soldevan.jsbridge.PayJsBridge;
import com.soldevan.jsbridge.PlayVedioJsBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页: 显示Home地址, 网页通过JsBridge调用本地接口。
 */
public class MainActivity extends Activity
{

	/**
	 * Each name gets one PageHandler, in this order, and the bridge reports the names in the same
	 * order.
	 */
	private static final String[] HANDLER_NAMES = {"genUid", "login", "logOut", "pay", "customPay",
			"enterFullscreen", "exitFullscreen"};

	private WebView mWebView;

	private final Handler mHandler = new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// The exit message carries an activity rather than a callback. It clears the flag on
			// that activity's window and returns without answering the page.
			if (msg.what == PlayVedioJsBridge.EXIT_FULL_SCREEN_CODE)
			{
				((Activity) msg.obj).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				return;
			}
			// Entering full screen sets the flag and then falls through, so the page still gets
			// its answer.
			if (msg.what == PlayVedioJsBridge.ENTER_FULL_SCREEN_CODE)
			{
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			Bundle b = msg.getData();
			((ServerCallback) msg.obj).onResult(b.getString("callback"), b.getString("rstJson"));
		}
	};

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		JsBridge bridge = new JsBridge(mWebView);
		for (String name : HANDLER_NAMES)
		{
			bridge.register(new PageHandler(name));
		}
		mWebView.loadUrl(AppConfig.HOME_LOAD_URL);
	}

	@Override
	public void onBackPressed()
	{
		// Back walks back through the page history first, and leaves the activity only when there
		// is no history.
		if (mWebView.canGoBack())
		{
			mWebView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * 网页调用的一个本地接口, 数据为JSON对象字符串。
	 */
	private class PageHandler implements ServerHandler
	{
		private final String name;

		PageHandler(String name)
		{
			this.name = name;
		}

		@Override
		public String getHandlerName()
		{
			return name;
		}

		@Override
		public void handle(String data, ServerCallback callback)
		{
			JSONObject json;
			try
			{
				// Null or empty data is parsed as an empty object, so optString gives empty
				// strings for missing keys. Data that is not valid JSON is logged, and the call is
				// dropped without an answer.
				json = new JSONObject(data == null || data.isEmpty() ? "{}" : data);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				return;
			}
			PayJsBridge pay = PayJsBridge.getInstance(MainActivity.this, mHandler);
			PlayVedioJsBridge video = PlayVedioJsBridge.getInstance(MainActivity.this, mHandler);
			switch (name)
			{
				case "genUid":
					pay.genUid(callback);
					break;
				case "login":
					pay.login(callback, json.optString("userId"));
					break;
				case "logOut":
					// Log-out is given no callback, so the page gets no answer from this handler.
					PayJsBridge.logOut();
					break;
				case "pay":
					pay.pay(callback, json.optString("productId"), json.optString("partnerTransactionNo"));
					break;
				case "customPay":
					pay.customPay(callback, json.optString("productId"), json.optString("partnerTransactionNo"),
							json.optString("money"));
					break;
				case "enterFullscreen":
					video.enterFullscreen(callback);
					break;
				// Handlers are only built with the seven listed names, so only exitFullscreen
				// reaches the default case.
				default:
					video.exitFullscreen(callback);
					break;
			}
		}
	}

}
