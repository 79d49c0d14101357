/*
 * Starts MainActivity through page() and prints the application class, the pay server URL, the
 * loaded URL and the handler names. It then checks that the home URL was loaded and that the seven
 * handlers are registered in HANDLER_NAMES order.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.draritix.JsBridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's Application, then the launcher activity; prints what the screen holds. */
public class StartTest extends AppTestBase {

	@Test
	public void start() {
		JsBridge bridge = (JsBridge) shadowOf(page()).getJavascriptInterface(JsBridge.NAME);
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("pay server:  " + System.getProperty("ccpay.api"));
		System.out.println("WebView URL: " + shadowOf(page()).getLastLoadedUrl());
		System.out.println("page calls:  " + bridge.getHandlerNames());
		assertEquals(AppConfig.HOME_LOAD_URL, shadowOf(page()).getLastLoadedUrl());
		assertEquals("[genUid, login, logOut, pay, customPay, enterFullscreen, exitFullscreen]",
				bridge.getHandlerNames().toString());
	}
}
