/*
 * Stand-in for the scanner's camera helper (a device), not the real camera code: a "camera" whose
 * frames are read from the image file named by the system property "zxing.frame" (a PNG or JPEG
 * path, decoded again for every frame, so a test may change it while scanning). Opening the camera
 * fails with an IOException when that property is not set (no camera).
 */
package com.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraManager {

	public static final String FRAME_PROPERTY = "zxing.frame";

	private static CameraManager instance;

	private boolean open;

	private CameraManager() {
	}

	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new CameraManager();
		}
	}

	public static synchronized CameraManager get() {
		return instance;
	}

	/** The preview is not drawn, so the holder is not used. */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		if (System.getProperty(FRAME_PROPERTY) == null) {
			throw new IOException("no camera: system property " + FRAME_PROPERTY + " is not set");
		}
		open = true;
	}

	public synchronized void closeDriver() {
		open = false;
	}

	/** The current frame, or null when the camera is closed or the file cannot be read or decoded. */
	public synchronized Bitmap readFrame() {
		String path = System.getProperty(FRAME_PROPERTY);
		if (!open || path == null) {
			return null;
		}
		// decodeStream over a plain FileInputStream: decodeFile's descriptor handling fails under
		// Robolectric on Java 17 unless java.io is opened to it.
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
