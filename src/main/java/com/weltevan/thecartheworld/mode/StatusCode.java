package com.weltevan.thecartheworld.mode;

public class StatusCode{
	/** Int 值 */
    public int value = 0;
}
