package com.soldevan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.draritix.JsBridge;
import com.garnorio.ccpay.app.user.MyWalletOrderInfoPayActivity;
import com.garnorio.ccpay.observer.PayResultDispatcher;
import com.garnorio.ccpay.sdk.CCPaySdk;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

/** Starts the pay server stand-in, points the ccpay.api setting at it, and plays the page's side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static PayServer server;
	protected MainActivity main;
	/** Every result that reaches the PayResultDispatcher. */
	protected final List<Integer> dispatched = new CopyOnWriteArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new PayServer(0);
		System.setProperty("ccpay.api", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The dispatcher outlives a test's activities: each test starts with no listeners. */
	@Before
	public void resetState() throws Exception {
		((List<?>) field(PayResultDispatcher.class, "listeners").get(PayResultDispatcher.getInstance())).clear();
		PayResultDispatcher.getInstance().register(dispatched::add);
		CCPaySdk.getInstance().onLogOutApp();
		PayTask.paid = false;
		PayServer.acceptCards = false;
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Runs the main looper until the condition holds, for answers that come from other threads. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	protected WebView page() {
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		}
		return main.findViewById(R.id.webView);
	}

	/** The page calls a native handler. */
	protected void call(String handler, String data) {
		((JsBridge) shadowOf(page()).getJavascriptInterface(JsBridge.NAME)).call(handler, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the page function to be called and returns its argument. */
	protected JSONObject answer(String function) throws Exception {
		String prefix = "javascript:" + function + "(";
		waitFor(() -> shadowOf(page()).getLastLoadedUrl().startsWith(prefix));
		String url = shadowOf(page()).getLastLoadedUrl();
		return new JSONObject(url.substring(prefix.length(), url.length() - 1));
	}

	protected static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The page pays; the pay screen that the SDK opens. */
	protected MyWalletOrderInfoPayActivity payScreen(String handler, String data) throws Exception {
		call(handler, data);
		return Robolectric.buildActivity(MyWalletOrderInfoPayActivity.class, nextStarted(main)).setup().get();
	}

	protected static String text(Activity activity, String idName) {
		return ((TextView) activity.findViewById(id(activity, idName))).getText().toString();
	}

	protected static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** Clicks the pay channel's row that shows the name. */
	protected static void clickChannel(Activity payScreen, String name) {
		ViewGroup list = payScreen.findViewById(id(payScreen, "activity_user_order_info_channel_list"));
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView rowName = row.findViewById(id(payScreen, "activity_user_order_info_channel_item_name"));
			if (name.equals(rowName.getText().toString())) {
				row.performClick();
				return;
			}
		}
		throw new AssertionError("no channel " + name);
	}
}
