/*
 * Declares a single method that returns a String form of the implementing object.
 */
package com.draritix;

public interface Marshallable {

	String toMarshalling();

}
