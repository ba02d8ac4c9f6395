/*
 * Drives an on-screen KeyboardView found in the activity by id. It starts on the letter layout and
 * also loads a symbols layout. Key presses go to a KeyboardActionListener built with this object,
 * which can reach the shared layouts, mode flags and edit text. toggleCase flips the letter keys
 * between cases, while show, hide and isShowing change and read the view's visibility. The
 * activity's layout must already contain the keyboard view when the constructor runs.
 */
package com.weltevan.thecartheworld.view;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.weltevan.thecartheworld.R;

import java.util.List;

public class VirtualKeyboard {
	private Activity activity;
	private Context context;
	KeyboardView keyboardView;
	Keyboard qwertyKeyboard;
	Keyboard symbolsKeyboard;
	public boolean symbolMode = false;
	public boolean uppercase = false;
	EditText editText;

	public VirtualKeyboard(Activity activity, Context context,
			EditText editText) {
		this.activity = activity;
		this.context = context;
		this.editText = editText;
		init();
	}

	private void init() {
		qwertyKeyboard = new Keyboard(context, R.xml.qwerty);
		symbolsKeyboard = new Keyboard(context, R.xml.symbols);
		keyboardView = (KeyboardView) activity
				.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(qwertyKeyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);
		keyboardView.setOnKeyboardActionListener(keyListener);
	}

	/**
	 * Field initialisers run before the constructor body, so keyListener already exists when init
	 * registers it.
	 */
	private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardActionListener(this);

	private boolean isLetter(String str) {
		String alphabet = "abcdefghijklmnopqrstuvwxyz";
		// True when the lower-cased label occurs in the alphabet string, so a single letter of
		// either case passes.
		if (alphabet.indexOf(str.toLowerCase()) > -1) {
			return true;
		} else {
			return false;
		}
	}

	final void toggleCase() {
		List<Keyboard.Key> keys = qwertyKeyboard.getKeys();

		// The flag records which case the letter keys currently hold, so two calls restore the
		// original labels and codes.
		if (uppercase) {
			uppercase = false;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					// A lower-case ASCII letter's code is 32 above its upper-case form; for
					// example 'A' is 65 and 'a' is 97.
					key.codes[0] = key.codes[0] + 32;
				}
			}
		} else {
			uppercase = true;
			for (Keyboard.Key key : keys) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = key.codes[0] - 32;
				}
			}
		}
	}

	public void show() {
		int visibility = keyboardView.getVisibility();
		// GONE and INVISIBLE both count as hidden. hide uses INVISIBLE, which keeps the view's
		// layout space.
		if (visibility == View.GONE || visibility == View.INVISIBLE)
			keyboardView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.VISIBLE)
			keyboardView.setVisibility(View.INVISIBLE);
	}

	public boolean isShowing() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE)
			return false;
		return true;
	}
}
