/*
 * Rebuilds a PushMessage from a Parcel by reading eight strings and then an int type, assigning
 * PushMessage's package-visible fields directly.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

class PushMessageCreator implements Parcelable.Creator<PushMessage> {
	@Override
    public PushMessage createFromParcel(Parcel source) {
		// The read sequence must match the order in which PushMessage writes its fields, or values
		// land in the wrong fields.
		PushMessage mi = new PushMessage();
		mi.id = source.readString();
		mi.title = source.readString();
		mi.content = source.readString();
		mi.time = source.readString();
		mi.target = source.readString();
		mi.remark = source.readString();
		mi.source = source.readString();
		mi.extra = source.readString();
		mi.type = source.readInt();
		return mi;
	}

	@Override
    public PushMessage[] newArray(int size) {
		return new PushMessage[size];
	}
}
