package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.draritix.JsBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's Application, then the launcher activity; prints what the screen holds. */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.webView);
		JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface(JsBridge.NAME);
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("pay server:  " + System.getProperty("ccpay.api"));
		System.out.println("WebView URL: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("page calls:  " + bridge.getHandlerNames());
		assertEquals(AppConfig.HOME_LOAD_URL, shadowOf(webView).getLastLoadedUrl());
		assertEquals("[genUid, login, logOut, pay, customPay, enterFullscreen, exitFullscreen]",
				bridge.getHandlerNames().toString());
	}
}
