/*
 * Declares a handler that takes string data plus a ServerCallback, and a method that returns the
 * handler's name.
 */
package com.draritix;

public interface ServerHandler {

	void handle(String data, ServerCallback callback);

	String getHandlerName();

}
