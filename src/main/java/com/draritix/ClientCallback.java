/*
 * Declares a typed callback: getResult turns response text into a T, and onReceiveResult receives
 * both.
 */
package com.draritix;

public interface ClientCallback<T> {

	void onReceiveResult(String responseData, T result);

	T getResult(String responseData);

}
