package com.soldevan.utils;

/**
 * An object whose functions the page's script calls.
 */
public interface WebViewJavaScriptFunction
{

	void onJsFunctionCalled(String tag);

}
