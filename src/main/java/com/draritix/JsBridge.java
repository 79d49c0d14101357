package com.draritix;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Joins a WebView: the page calls a registered ServerHandler by its name, and native code calls a
 * page function.
 */
public class JsBridge {

	public static final String NAME = "JsBridge";

	private final WebView webView;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<String, ServerHandler> handlers = new LinkedHashMap<String, ServerHandler>();

	public JsBridge(WebView webView) {
		this.webView = webView;
		webView.addJavascriptInterface(this, NAME);
	}

	public void register(ServerHandler handler) {
		handlers.put(handler.getHandlerName(), handler);
	}

	public Set<String> getHandlerNames() {
		return handlers.keySet();
	}

	/**
	 * Called by the page on the bridge's thread; the handler runs on the main thread.
	 */
	@JavascriptInterface
	public void call(String handlerName, final String data) {
		final ServerHandler handler = handlers.get(handlerName);
		if (handler == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				handler.handle(data, new ServerCallback() {
					@Override
					public void onResult(String function, String result) {
						webView.loadUrl("javascript:" + function + "(" + result + ")");
					}
				});
			}
		});
	}

	/**
	 * Calls the page function with the data; the page's answer reaches the callback.
	 */
	public <T> void callClient(String function, Marshallable data, final ClientCallback<T> callback) {
		webView.evaluateJavascript(function + "(" + data.toMarshalling() + ")", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				if (callback != null) {
					callback.onReceiveResult(value, callback.getResult(value));
				}
			}
		});
	}

}
