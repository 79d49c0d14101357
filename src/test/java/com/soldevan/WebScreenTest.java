/*
 * Opens the terms page from the pay screen's notice and checks its title, URL, JavaScript dialogs
 * and back handling. The last test drives PayResultDispatcher directly with its own listeners.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.g.alipay.PayResultListener;
import com.garnorio.ccpay.observer.PayResultDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The web screen that the pay screen's notice opens, and the result dispatcher. */
public class WebScreenTest extends AppTestBase {
	/**
	 * The URL the notice is expected to load in the web screen.
	 */
	private static final String TERMS = "http://android-api.payservice.example/api/v3/help/payment/serviceterm";

	private WebViewActivity termsScreen() throws Exception {
		android.app.Activity screen = payScreen("pay", "{\"productId\":\"1001\",\"partnerTransactionNo\":\"W1\"}");
		// Clicking the notice starts WebViewActivity, which is then built from that intent.
		screen.findViewById(id(screen, "activity_user_order_info_notice")).performClick();
		return Robolectric.buildActivity(WebViewActivity.class, nextStarted(screen)).setup().get();
	}

	private static WebView webView(WebViewActivity screen) {
		return screen.findViewById(id(screen, "layout_webview"));
	}

	@Test
	public void noticeOpensTheTitledTermsPage() throws Exception {
		WebViewActivity screen = termsScreen();
		assertEquals("星云用户支付协议", text(screen, "layout_actionbar_title"));
		assertEquals(TERMS, shadowOf(webView(screen)).getLastLoadedUrl());
	}

	@Test
	public void pageAlertAndConfirmShowTheNotice() throws Exception {
		WebView view = webView(termsScreen());
		List<Boolean> confirmed = new ArrayList<>();
		// Each JsResult's receiver appends getResult to confirmed, so the list records how each
		// dialog was ended.
		JsResult alert = new JsResult(r -> confirmed.add(r.getResult()));
		// onJsAlert returns true, shows the message in the notice dialog, and confirms the alert
		// straight away, which adds the first true.
		assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, TERMS, "paid", alert));
		assertEquals("paid", dialogText("dlg_notice_content"));
		assertEquals("[true]", confirmed.toString());

		JsResult cancelled = new JsResult(r -> confirmed.add(r.getResult()));
		shadowOf(view).getWebChromeClient().onJsConfirm(view, TERMS, "pay now?", cancelled);
		assertEquals("pay now?", dialogText("dlg_notice_content"));
		// Closing the confirm dialog cancels its JsResult, adds nothing to the list, and dismisses
		// the dialog.
		ShadowDialog.getLatestDialog().findViewById(id(main, "dlg_close")).performClick();
		assertTrue(shadowOf(cancelled).wasCancelled());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		JsResult accepted = new JsResult(r -> confirmed.add(r.getResult()));
		shadowOf(view).getWebChromeClient().onJsConfirm(view, TERMS, "pay now?", accepted);
		// The sure button confirms, so the list gains a second true and the dialog is dismissed.
		ShadowDialog.getLatestDialog().findViewById(id(main, "dlg_sure")).performClick();
		assertEquals("[true, true]", confirmed.toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private String dialogText(String idName) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Ids are looked up through main's resources, which use the same package name as the
		// dialog's views.
		return ((TextView) dialog.findViewById(id(main, idName))).getText().toString();
	}

	@Test
	public void backGoesBackInThePageFirst() throws Exception {
		WebViewActivity screen = termsScreen();
		// With history, the first back calls goBack once and keeps the screen open. Without
		// history, back finishes the screen.
		shadowOf(webView(screen)).setCanGoBack(true);
		screen.onBackPressed();
		assertEquals(1, shadowOf(webView(screen)).getGoBackInvocations());
		assertFalse(screen.isFinishing());
		shadowOf(webView(screen)).setCanGoBack(false);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aResultReachesRegisteredListenersOnly() {
		List<Integer> registered = new ArrayList<>();
		List<Integer> unregistered = new ArrayList<>();
		// The same listener object is registered and then unregistered, so only the first list
		// receives 202.
		PayResultListener gone = unregistered::add;
		PayResultDispatcher.getInstance().register(registered::add);
		PayResultDispatcher.getInstance().register(gone);
		PayResultDispatcher.getInstance().unregister(gone);
		PayResultDispatcher.getInstance().onPayResult(202);
		assertEquals("[202]", registered.toString());
		assertTrue(unregistered.isEmpty());
	}
}
