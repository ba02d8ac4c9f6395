/*
 * Empty base class with only a no-argument constructor; CarCurPositionInfo extends it.
 */
package com.weltevan.thecartheworld.mode;

public class BaseMode {

	public BaseMode() {
		super();
	}

}
