/*
 * Drives the bridge from both sides. The page calls handlers and gets answers through javascript:
 * URLs, and native code calls a page function and gets the answer through the evaluated script's
 * callback.
 */
package com.soldevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import com.draritix.ClientCallback;
import com.draritix.JsBridge;

import org.junit.Test;

/** The page calls native code through the bridge, and native code calls the page. */
public class PageBridgeTest extends AppTestBase {

	@Test
	public void genUidAnswersTheSameIdOnEveryCall() throws Exception {
		call("genUid", "{}");
		String first = answer("getUid").getString("userId");
		// answer waits for the last loaded URL to start with the function's prefix. Loading a
		// blank page first stops the second answer from matching the first one's URL.
		page().loadUrl("about:blank");
		call("genUid", "{}");
		assertEquals(first, answer("getUid").getString("userId"));
		assertFalse(first.isEmpty());
	}

	@Test
	public void fullScreenIsEnteredAndLeft() throws Exception {
		int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		call("enterFullscreen", "{}");
		assertEquals("0", answer("enterFSCallback").getString("status"));
		assertTrue((main.getWindow().getAttributes().flags & fullScreen) != 0);
		// exitFullscreen sends no answer to the page, so only the window flag is checked.
		call("exitFullscreen", "{}");
		assertEquals(0, main.getWindow().getAttributes().flags & fullScreen);
	}

	@Test
	public void aScreenOpenedAgainGetsFullScreenAndLogsIn() throws Exception {
		call("genUid", "{}");
		answer("getUid");
		// With no page history, back finishes the activity. Clearing main makes page() build a
		// fresh MainActivity for the calls that follow.
		main.onBackPressed();
		main = null;
		call("enterFullscreen", "{}");
		assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		call("login", "{\"userId\":\"u9\"}");
		assertEquals("u9", answer("loginSucc").getString("bcyUid"));
	}

	@Test
	public void anUnregisteredHandlerDoesNothing() {
		// An unknown name reaches no handler, so the last loaded URL stays the same.
		String before = shadowOf(page()).getLastLoadedUrl();
		call("noSuchHandler", "{}");
		assertEquals(before, shadowOf(page()).getLastLoadedUrl());
	}

	@Test
	public void nativeCallOfAPageFunctionGetsTheTypedAnswer() {
		JsBridge bridge = (JsBridge) shadowOf(page()).getJavascriptInterface(JsBridge.NAME);
		Integer[] received = new Integer[1];
		bridge.callClient("countItems", () -> "{\"type\":\"coin\"}", new ClientCallback<Integer>() {
			@Override
			public void onReceiveResult(String responseData, Integer result) {
				received[0] = result;
			}

			@Override
			public Integer getResult(String responseData) {
				return Integer.valueOf(responseData);
			}
		});
		// callClient evaluates the function with the supplied data. Feeding "3" to the evaluation
		// callback goes through getResult, so the typed answer is the Integer 3.
		assertEquals("countItems({\"type\":\"coin\"})", shadowOf(page()).getLastEvaluatedJavascript());
		shadowOf(page()).getLastEvaluatedJavascriptCallback().onReceiveValue("3");
		assertEquals(Integer.valueOf(3), received[0]);
	}
}
