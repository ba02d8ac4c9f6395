/*
 * Streams the package from its URL into a file in the external cache dir, hashing each chunk as it
 * is written, then compares the hex digest with the expected MD5. Progress percentages are posted
 * to the handler during the loop. cancel, called from another thread, sets a volatile flag that is
 * checked after each read.
 */
package com.weltevan.thecartheworld.download;

import com.weltevan.thecartheworld.App_Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 下载终端：把安装包下载到本地文件并校验MD5，下载进度以DOWNLOADING事件发给事件句柄
 */
public class Downloader {

	protected UpdateInfo updateInfo = null;
	protected DownloadHandler handler = null;
	protected volatile boolean cancelled = false;

	public Downloader(UpdateInfo updateInfo, DownloadHandler handler) {
		this.updateInfo = updateInfo;
		this.handler = handler;
	}

	/**
	 * 下载安装包
	 * @return 下载后的本地文件
	 * @throws Exception 连接失败、服务器未返回安装包、已取消或MD5校验不符
	 */
	public File download() throws Exception {
		// The file name comes from the package name, so a later download of the same package
		// overwrites it.
		File file = new File(App_Application.getInstance().getExternalCacheDir(),
				updateInfo.getPackageName() + ".apk");
		HttpURLConnection conn = (HttpURLConnection) new URL(updateInfo.getApkUrl()).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			// This is -1 when the server sends no length, and then no progress is posted.
			int total = conn.getContentLength();
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int read, done = 0;
				while ((read = in.read(buffer)) != -1) {
					if (cancelled) {
						throw new IOException("下载已取消");
					}
					out.write(buffer, 0, read);
					md5.update(buffer, 0, read);
					done += read;
					if (total > 0) {
						// The long multiply keeps done * 100 from overflowing an int on large
						// files. For example, 2048 of 8192 bytes gives 25.
						handler.sendMessage(handler.obtainMessage(DownloadEvent.DOWNLOADING.ordinal(), (int) (done * 100L / total)));
					}
				}
			} finally {
				out.close();
				in.close();
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : md5.digest()) {
				// Two lowercase hex digits per byte give 32 characters for MD5; the comparison
				// below ignores case.
				hex.append(String.format("%02x", b));
			}
			if (!hex.toString().equalsIgnoreCase(updateInfo.getApkMd5())) {
				throw new IOException("安装包校验失败");
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 取消下载
	 */
	public void cancel() {
		cancelled = true;
	}
}
