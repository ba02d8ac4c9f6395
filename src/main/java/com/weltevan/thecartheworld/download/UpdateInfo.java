package com.weltevan.thecartheworld.download;

import com.weltevan.thecartheworld.App_Application;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	

	private String versionName = null;	//版本文字描述,如V1.2.0.501
	private String apkUrl = null;		//安装文件绝对地址
	private String apkMd5 = null;		//安装文件压缩包MD5校验码
	private boolean necessary = false;  //是否强制更新，true 强制更新, false 不需要强制更新
	private String updateLog = null;    //更新日志
	private String packageName = "defaultapk";

	/**
	 * 初始化升级信息对象，包名取自当前应用
	 */
	public UpdateInfo() {
		packageName = App_Application.getInstance().getPackageName();
	}

	/**
	 * 获取升级文件版本号（用户可见版本号）
	 * @return versionName
	 */
	public String getVersionName() {
		return versionName;
	}

	/**
	 * 设置升级文件版本号
	 * @param versionName
	 */
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * 设置是否强制升级
	 * @param necessary
	 */
	public void setNecessary(boolean necessary) {
		this.necessary = necessary;
	}

	/**
	 * 获取升级文件安装包的更新说明信息
	 * @return = null为未设置，否则为升级的更新内容说明
	 */
	public String getUpdateLog() {
		return updateLog;
	}

	/**
	 * 设置升级文件下载地址URL
	 * @param apkUrl
	 */
	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	/**
	 * 获取升级文件下载地址URL
	 * @return apkUrl
	 */
	public String getApkUrl() {
		return apkUrl;
	}

	/**
	 * 获取安装文件MD5校验码
	 * @return apkMd5
	 */
	public String getApkMd5() {
		return apkMd5;
	}

	/**
	 * 设置安装文件MD5校验码
	 * @param apkMd5
	 */
	public void setApkMd5(String apkMd5) {
		this.apkMd5 = apkMd5;
	}

	/**
	 * 用于判断是否是强制升级
	 * @return necessary true 强制更新, necessary false 不需要强制更新
	 */
	public boolean isNecessary() {
		return this.necessary;
	}

	/**
	 * 获取应用包名
	 * @return
	 */
	public String getPackageName() {
		return this.packageName;
	}

	/**
	 * 设置升级文件安装包的更新说明信息
	 * @param updateLog
	 */
	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
}
