/*
 * Stand-in for the scanner's decode loop, not the real code: takes frames from CameraManager on a
 * background thread and decodes them with the real ZXing core (MultiFormatReader over an
 * RGBLuminanceSource of the frame's pixels, limited to the given formats and character set when
 * they are not null). A decoded Result goes to the activity's handleDecode(Result, Bitmap) on the
 * main thread; when there is no frame or nothing is found, it tries again RETRY_MS later (on the
 * main looper), until quitSynchronously.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.weltevan.thecartheworld.activities.AC_ZxingCapture;
import com.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	public static final long RETRY_MS = 500;

	private static final int DECODED = 1, NOT_FOUND = 2, RETRY = 3;

	private final AC_ZxingCapture activity;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private volatile boolean running = true;

	public CaptureActivityHandler(AC_ZxingCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		activity.drawViewfinder();
		requestDecode();
	}

	private void requestDecode() {
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				decodeOneFrame();
			}
		});
	}

	/** On the decode thread. */
	private void decodeOneFrame() {
		Bitmap frame = CameraManager.get().readFrame();
		if (frame != null) {
			int width = frame.getWidth(), height = frame.getHeight();
			int[] pixels = new int[width * height];
			frame.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
			try {
				Result result = reader.decodeWithState(image);
				obtainMessage(DECODED, new Object[] { result, frame }).sendToTarget();
				return;
			} catch (ReaderException e) {
				// nothing found in this frame
			} finally {
				reader.reset();
			}
		}
		sendEmptyMessage(NOT_FOUND);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		switch (message.what) {
		case DECODED:
			running = false;
			Object[] decoded = (Object[]) message.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
			break;
		case NOT_FOUND:
			sendEmptyMessageDelayed(RETRY, RETRY_MS);
			break;
		case RETRY:
			requestDecode();
			break;
		default:
			break;
		}
	}

	/** Stops decoding and waits (up to half a second) for the decode thread to end. */
	public void quitSynchronously() {
		running = false;
		decodeThread.quit();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeMessages(DECODED);
		removeMessages(NOT_FOUND);
		removeMessages(RETRY);
	}
}
