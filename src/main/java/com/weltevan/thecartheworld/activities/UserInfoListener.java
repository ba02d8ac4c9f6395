package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.UserInfo;

/**
 * Results of UserInfoLoader, called on its thread.
 */
public interface UserInfoListener {
	public void onUserInfoLoaded(UserInfo userInfo);

	public void onQueryFailed(String errMsg);

	public void onUpdateSuccess();

	public void onUpdateFailed(String errMsg);
}
