/*
 * Turns key codes from the keyboard view into edits at the cursor of the VirtualKeyboard's
 * EditText, and switches the shown keyboard for the shift and mode keys. Whether symbols are shown
 * is kept in the VirtualKeyboard's symbolMode field. All other callbacks are left empty.
 */
package com.weltevan.thecartheworld.view;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * Types the keys of a VirtualKeyboard into its EditText: delete, shift (case), mode change
 * (letters / symbols) and done (hide) are handled, every other key inserts its character.
 */
class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final VirtualKeyboard keyboard;

	KeyboardActionListener(VirtualKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		Editable editable = keyboard.editText.getText();
		int start = keyboard.editText.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_DONE) {
			keyboard.hide();
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			// Removes the one character before the cursor; at position 0 there is nothing to
			// delete.
			if (editable != null && start > 0) {
				editable.delete(start - 1, start);
			}
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			keyboard.toggleCase();
			// The qwerty keyboard is set on the view again after toggleCase.
			keyboard.keyboardView.setKeyboard(keyboard.qwertyKeyboard);
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			keyboard.symbolMode = !keyboard.symbolMode;
			keyboard.keyboardView.setKeyboard(keyboard.symbolMode ? keyboard.symbolsKeyboard : keyboard.qwertyKeyboard);
		} else {
			// The code is taken as a character, so code 97 inserts "a" at the cursor.
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
