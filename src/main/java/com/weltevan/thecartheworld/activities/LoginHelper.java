/*
 * Starts a login and stores a logged-in user's details. login keeps the caller's handler in a
 * static field for LoginCallback to use, then runs a RequestTask carrying the user id and password
 * on a new thread. saveLoginInfo copies fields from a successful response into PrefsHelper.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.CheckAuthorityRequest;
import com.weltevan.thecartheworld.mode.UserStatusResponse;
import com.weltevan.thecartheworld.request.RequestTask;

public class LoginHelper {
    static LoginHandler handler = null;
    /**
     * 保存登录的用户信息
     */
    public static void saveLoginInfo(PrefsHelper prefs, UserStatusResponse response){
        prefs.setUserId(""+response.getUserName());
        prefs.setMemberMobile(response.isMemberMobile());
        prefs.setWzQueryUrl(response.getCarIllegalUrl());
        prefs.setAppType(response.getAppType());
        prefs.setUserQuitApp(false);
    }
    /**
     * 认证处理方法
     * @param loginName 终端用户信息
     * @param password 密码
     */
    public static void login(String loginName,String password,LoginHandler loginHandler){
        // Set before the thread starts, so this call's callback sees this handler; a second login
        // before the first finishes sends both results to the newer handler.
        handler = loginHandler;
        CheckAuthorityRequest request = new CheckAuthorityRequest();
        request.setUserId(loginName);
        request.setPassword(password);
        LoginCallback loginCallback = new LoginCallback();
        RequestTask<UserStatusResponse> task = new RequestTask<UserStatusResponse>(request,loginCallback,new UserStatusResponse());
        Thread thread = new Thread(task);
        thread.start();
    }
}
