package com.soldevan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.soldevan.jsbridge.PayJsBridge;
import com.soldevan.jsbridge.PlayVedioJsBridge;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

/** Starts the pay server stand-in and points the ccpay.api setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static PayServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new PayServer(0);
		System.setProperty("ccpay.api", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The bridges keep the first activity they are given: each test starts with none. */
	@Before
	public void resetState() throws Exception {
		for (Class<?> bridge : new Class<?>[] {PayJsBridge.class, PlayVedioJsBridge.class}) {
			java.lang.reflect.Field instance = bridge.getDeclaredField("mPayJsBridgeInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		PayTask.paid = false;
		PayServer.acceptCards = false;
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
}
