/*
 * Callback receiving a page function name and data to send back.
 */
package com.draritix;

public interface ServerCallback {

	void onResult(String function, String data);

}
