/*
 * Scans a barcode through the camera preview and hands its text back to the calling activity.
 * onResume opens the camera at once if the preview surface already exists, or else waits for
 * surfaceCreated; hasSurface records which case applies. Opening the camera creates a
 * CaptureActivityHandler. handleDecode takes a decoded result, beeps and vibrates, returns the
 * text under the "result" extra and finishes. onPause quits the handler and closes the camera
 * driver, so the next resume starts from scratch.
 */
package com.weltevan.thecartheworld.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.weltevan.thecartheworld.R;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class AC_ZxingCapture extends Activity implements SurfaceHolder.Callback {

	/**
	 * Created only after the camera driver opens, and set back to null in onPause, so getHandler
	 * returns null while paused or if opening failed.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True from surfaceCreated until surfaceDestroyed.
	 */
	private boolean hasSurface;
	/**
	 * decodeFormats and characterSet are reset to null on every resume and passed unchanged to the
	 * new CaptureActivityHandler.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	@Override
	public  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_zxingcapture);
		// Must run before the CameraManager.get() calls in initCamera and onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		Button back = (Button)findViewById(R.id.button_back);
        back.setOnClickListener(new CloseClickListener(this));
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected  void onDestroy() {
		  inactivityTimer.shutdown();
		  if (mediaPlayer != null) {
			  mediaPlayer.release();
		  }
			super.onDestroy();
	}

	@Override
	protected  void onPause() {
		super.onPause();

		if (handler != null) {
			// The handler is quit before the driver closes; nulling it lets initCamera build a
			// fresh one on resume.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();

	}
	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Without a surface, the camera opens later from surfaceCreated.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// only beep when the ringer is in normal mode
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Runs after playBeep is decided, so no player is built when the ringer is not in normal
		// mode.
		initBeepSound();
		vibrate = true;
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = rawResult.getText();
		// An empty text finishes without setResult, so the caller receives the default canceled
		// result.
		if (resultString.equals("")) {
			Toast.makeText(AC_ZxingCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		}else {			
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
		}
		     finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening fails, the method returns before creating a handler, and no decoding starts.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this,decodeFormats,
					characterSet);
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}
	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
	private void initBeepSound() {
		// A player built on an earlier resume is reused.
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves mediaPlayer null, so the beep is skipped and the next
				// initBeepSound tries again.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms.
			vibrator.vibrate(200L);
		}
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
}
