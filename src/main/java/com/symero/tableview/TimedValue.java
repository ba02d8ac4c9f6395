/*
 * Mutable holder pairing a long timestamp with a float value.
 */
package com.symero.tableview;

public class TimedValue {
	public long timestamp;
	public float value;

	public TimedValue() {
		super();
	}
}
