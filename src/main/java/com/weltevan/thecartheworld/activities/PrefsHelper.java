/*
 * Reads and writes the app's settings in a private SharedPreferences file named after the package.
 * String values such as the server address, login id, password, user id, query URL and push
 * register id pass through AesCipher.encrypt before storing and AesCipher.decrypt after reading.
 * Booleans and the app type are stored plain. Each setter commits at once through one shared
 * editor. Getters throw NullPointerException when prefs is null, and setters do the same when
 * editor is null.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltevan.net.AesCipher;

/**
 * SharedPreferences操作
 */
public class PrefsHelper {
    protected Context context = null;
    protected SharedPreferences prefs = null;
    protected SharedPreferences.Editor editor = null;

    /**
     * 构造函数
     * @param context 上下文
     */
    public PrefsHelper(Context context) {
        // Checked first, so a null context fails with its own message rather than inside
        // getSharedPreferences.
        if (context == null) {
            throw new NullPointerException("Context无效");
        }
        // Failures here are only printed, leaving prefs or editor null, so the constructor still
        // returns and the first getter or setter then throws NullPointerException.
        try {
            this.context = context;
            this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            this.editor = this.prefs.edit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器地址
     * @return 服务器地址
     */
    public String getServerIp() {
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        String ret = this.prefs.getString("ServerIP", null);
        // A missing or empty value falls back to a built-in default, which is saved encrypted so
        // the next call reads and decrypts it; the default itself is returned unencrypted.
        if (ret == null || "".equals(ret)) {
            ret = "192.168.83.211";
            setServerIp(ret);
        } else {
            ret = AesCipher.decrypt(ret);
        }
        return ret;
    }

    /**
     * 保存应用类型
     */
    public void setAppType(int appType){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        this.editor.putInt("Apptype", appType);
        // commit writes to storage before returning, so the value is saved when this method ends.
        this.editor.commit();
    }

    /**
     * 保存服务器地址
     */
    public void setServerIp(String serverIp) {
        if (this.editor == null) {
            throw new NullPointerException("SharedPreferences.Editor无效");
        }
        // Encrypted before putString, so the stored string is the cipher text and getServerIp
        // decrypts it back.
        serverIp = AesCipher.encrypt(serverIp);
        this.editor.putString("ServerIP", serverIp);
        this.editor.commit();
    }

    /**
     * 保存IsMemberMobile标志
     */
    public void setMemberMobile(boolean memberMobile){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        this.editor.putBoolean("IsMemberMobile", memberMobile);
        this.editor.commit();
    }

    public String getLoginPwd(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        String loginPwd = this.prefs.getString("LoginPwd", null);
        // Only a non-empty stored value is decrypted; null or "" is returned as stored, so callers
        // must handle both.
        if (loginPwd != null && !loginPwd.equals("")){
            return AesCipher.decrypt(loginPwd);
        }else{
            return loginPwd;
        }
    }
    public void setLoginPwd(String pwd){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        pwd = AesCipher.encrypt(pwd);

        this.editor.putString("LoginPwd", pwd);
        this.editor.commit();
    }


    /**
     * 保存用户是否退出应用
     */
    public void setUserQuitApp(boolean quit){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        // The key string is shared with isUserQuitApp and must stay spelled the same in both, or
        // stored values are lost.
        this.editor.putBoolean("IsUserQiutApp", quit);
        this.editor.commit();
    }

    /**
     * 获取当前登录名
     *
     * @return 当前登录名
     */
    public String getLoginId(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        // The stored value is passed to decrypt even when no login id was saved, so decrypt then
        // receives null.
        return AesCipher.decrypt(this.prefs.getString("LoginId", null));
    }

    /**
     * 保存当前登录名
     *
     */
    public void setLoginId(String loginId){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        loginId = AesCipher.encrypt(loginId);
        this.editor.putString("LoginId", loginId);
        this.editor.commit();
    }


    /**
     * 获取用户ID
     * @return 当前登录用户ID
     */
    public String getUserId(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        return AesCipher.decrypt(this.prefs.getString("UserId", null));
    }

    /**
     * 保存当前登录用户ID
     *
     */
    public void setUserId(String userId){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        userId = AesCipher.encrypt(userId);
        this.editor.putString("UserId", userId);
        this.editor.commit();
    }

    public void setWzQueryUrl(String wzQueryUrl){
        if (this.editor == null) {
            throw new NullPointerException("");
        }
        wzQueryUrl = AesCipher.encrypt(wzQueryUrl);
        this.editor.putString("WZQueryUrl", wzQueryUrl);
        this.editor.commit();
    }

    public boolean isMemberMobile(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        return this.prefs.getBoolean("IsMemberMobile", false);
    }

    public void setJPushRegisterId(String registerId){
        if (this.editor == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        registerId = AesCipher.encrypt(registerId);
        this.editor.putString("JPushRegisterId", registerId);
        this.editor.commit();
    }

    public boolean isUserQuitApp(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        // Defaults to true, so before anything is saved the user counts as having quit;
        // saveLoginInfo sets it to false.
        return this.prefs.getBoolean("IsUserQiutApp", true);
    }

    public String getWzQueryUrl(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        return AesCipher.decrypt(this.prefs.getString("WZQueryUrl", null));
    }

    public int getAppType(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        // Defaults to 1 when no app type has been saved.
        return this.prefs.getInt("Apptype",1);

    }

    public String getJPushRegisterId(){
        if (this.prefs == null) {
            throw new NullPointerException("SharedPreferences无效");
        }
        return AesCipher.decrypt(this.prefs.getString("JPushRegisterId", null));
    }

}
