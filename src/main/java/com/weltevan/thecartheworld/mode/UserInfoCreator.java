/*
 * Rebuilds UserInfo objects from a Parcel for Android's Parcelable mechanism. The untyped Creator
 * methods delegate to typed helpers.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从Parcel中读取数据填充到UserInfo实例中。
 */
class UserInfoCreator implements Parcelable.Creator {
	public UserInfo createUserInfo(Parcel p) {
		UserInfo result = new UserInfo();

		// The read order must match the order in which these four strings were written to the
		// Parcel; a mismatch shifts every field.
		result.userName = p.readString();
		result.ownerName = p.readString();
		result.gender = p.readString();
		result.contactPhone = p.readString();

		return result;
	}

	public UserInfo[] newUserInfoArray(int size) {
		return new UserInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel p) {
		return createUserInfo(p);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserInfoArray(size);
	}
}
