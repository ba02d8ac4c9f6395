package com.weltevan.thecartheworld.mode;

/**
 * A push message, with the fields PushMessageCreator reads from a Parcel.
 */
public class PushMessage {
	String id;
	String title;
	String content;
	String time;
	String target;
	String remark;
	String source;
	String extra;
	int type;
}
