/*
 * Opens the pay screen for product 1001, taps a channel row, and then acts for the outside payer:
 * the Alipay task, the WeChat H5 page and app, the UnionPay activity, or the QQ wallet round trip.
 * Results are read from dispatched, which holds the codes sent to the PayResultDispatcher, or from
 * the page's payCallback answer. The tests then check whether the pay screen finishes.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.garnorio.ccpay.app.user.MyWalletOrderInfoPayActivity;
import com.garnorio.ccpay.app.user.QQPayActivity;
import com.garnorio.ccpay.js.WxPayJs;
import com.unionpay.uppay.PayActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying through each channel's row on the pay screen, with the stand-ins answering unpaid. */
public class PayChannelTest extends AppTestBase {

	private MyWalletOrderInfoPayActivity screen() throws Exception {
		return payScreen("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"C1\"}");
	}

	/**
	 * Registers a package with the shadow package manager so that app counts as installed. Without
	 * this, the WeChat and QQ rows start nothing.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void alipayUnpaidKeepsTheChannelList() throws Exception {
		MyWalletOrderInfoPayActivity screen = screen();
		clickChannel(screen, "支付宝");
		// A 201 reaching the dispatcher marks the unpaid answer. Idling once more lets the screen
		// handle it before the test checks that the screen stays open.
		waitFor(() -> dispatched.contains(201));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void alipayPaidEndsThePayAndRecordsIt() throws Exception {
		// The Alipay task is set to answer paid, so the page gets 200 and the pay screen finishes.
		PayTask.paid = true;
		MyWalletOrderInfoPayActivity screen = screen();
		clickChannel(screen, "支付宝");
		assertEquals("200", answer("payCallback").getString("status"));
		assertTrue(screen.isFinishing());
		assertTrue(screen.getSharedPreferences("ccpay_pay_status", Context.MODE_PRIVATE).contains(""));
	}

	/** Clicks WeChat and waits for its H5 pay page. */
	private static WebView weixinPage(MyWalletOrderInfoPayActivity screen) throws Exception {
		clickChannel(screen, "微信支付");
		WebView web = screen.findViewById(id(screen, "layout_webview"));
		// The H5 URL is loaded from another thread, so the test polls for it. String.valueOf turns
		// a not-yet-loaded null URL into text that fails the check.
		waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("weixin/h5?tn=T"));
		return web;
	}

	@Test
	public void weixinLoadsTheH5PageAndStartsWeixin() throws Exception {
		install("com.tencent.mm");
		MyWalletOrderInfoPayActivity screen = screen();
		WebView web = weixinPage(screen);
		// Returning true means the WebView does not load the weixin: URL itself. The screen
		// instead starts an ACTION_VIEW intent with that URL.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=T1"));
		Intent weixin = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, weixin.getAction());
		assertEquals("weixin://wap/pay?prepayid=T1", weixin.getDataString());
		// The H5 view is hidden while the app is being opened and is shown again a second later.
		// idleFor advances the main looper through that second.
		assertFalse(web.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(web.isShown());
		((WxPayJs) shadowOf(web).getJavascriptInterface("weixinPayListener")).onPayResult(203);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(web.isShown());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void weixinSchemeWithNoAppToOpenItStillShowsTheH5Page() throws Exception {
		install("com.tencent.mm");
		// With activity checking on, the weixin: intent cannot be started because no activity
		// resolves it. The H5 view still comes back after a second.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MyWalletOrderInfoPayActivity screen = screen();
		WebView web = weixinPage(screen);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=T1"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(web.isShown());
	}

	@Test
	public void aFailedOrderHidesTheLoadingDialog() throws Exception {
		call("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"C2\"}");
		// The started request is reused with its product replaced by 9999, so the order fails. The
		// loading dialog shows on the click and is hidden once the failure toast appears.
		Intent request = nextStarted(main).putExtra("productId", "9999");
		MyWalletOrderInfoPayActivity screen = Robolectric.buildActivity(MyWalletOrderInfoPayActivity.class, request)
				.setup().get();
		clickChannel(screen, "支付宝");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void withoutWeixinOrQQTheClickStartsNothing() throws Exception {
		// No package is installed here. The WeChat click opens nothing, and the QQ click only
		// shows the toast, with no dialog and no started activity.
		MyWalletOrderInfoPayActivity screen = screen();
		clickChannel(screen, "微信支付");
		clickChannel(screen, "QQ钱包");
		assertEquals("当前手Q不支持 QQ钱包支付，请下载最版本手Q", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/** Clicks UnionPay and lets its pay activity answer; returns the request. */
	private Intent unionpay(MyWalletOrderInfoPayActivity screen) throws Exception {
		clickChannel(screen, "银联支付");
		Intent request = nextStarted(screen);
		// Each UnionPay attempt starts a new request carrying mode "00", which is why the helper
		// is called once per attempt.
		assertEquals("00", request.getStringExtra("mode"));
		return request;
	}

	@Test
	public void unionpayFailAndCancelKeepTheChannelList() throws Exception {
		MyWalletOrderInfoPayActivity screen = screen();
		Intent request = unionpay(screen);
		// The UnionPay activity finishes as soon as it is set up. Its result code and intent are
		// handed back to the pay screen, which stays open.
		ActivityController<PayActivity> plugin = Robolectric.buildActivity(PayActivity.class, request).setup();
		assertTrue(plugin.get().isFinishing());
		shadowOf(screen).receiveResult(request, shadowOf(plugin.get()).getResultCode(),
				shadowOf(plugin.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
		request = unionpay(screen);
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());
	}

	@Test
	public void unionpaySuccessWhoseSignDoesNotVerifyIsPending() throws Exception {
		MyWalletOrderInfoPayActivity screen = screen();
		Intent request = unionpay(screen);
		// A success whose result_data signature does not verify is reported to the page as 202,
		// and the pay screen finishes.
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success")
				.putExtra("result_data", "{\"sign\":\"c2lnbg==\",\"data\":\"pay_result=success&tn=T1\"}"));
		assertEquals("202", answer("payCallback").getString("status"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void qqWalletUnpaidComesBackThroughTheCallbackScheme() throws Exception {
		install("com.tencent.mobileqq");
		MyWalletOrderInfoPayActivity screen = screen();
		clickChannel(screen, "QQ钱包");
		// The pay screen starts QQPayActivity, which in turn starts an intent that resolves back
		// to QQPayActivity. Running that second instance delivers the unpaid 201.
		Activity wallet = Robolectric.buildActivity(QQPayActivity.class, nextStarted(screen)).setup().get();
		Intent answer = nextStarted(wallet);
		assertEquals(QQPayActivity.class.getName(), answer.resolveActivity(wallet.getPackageManager()).getClassName());
		Robolectric.buildActivity(QQPayActivity.class, answer).setup();
		waitFor(() -> dispatched.contains(201));
		assertFalse(screen.isFinishing());
	}
}
