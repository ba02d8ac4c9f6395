package com.weltevan.thecartheworld.activities;

import android.media.MediaPlayer;

/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
		
		final AC_ZxingCapture c;
		
		BeepCompletionListener(AC_ZxingCapture context) {
			this.c = context;
		}
		
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding to 0 lets the next start() play the beep from the beginning.
			mediaPlayer.seekTo(0);
		}
	}
