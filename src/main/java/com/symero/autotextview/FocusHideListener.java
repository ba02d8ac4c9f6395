/*
 * Focus listener bound to one AutoTextView. When that view loses focus, it asks the input method
 * service to hide the soft keyboard for the view's window.
 */
package com.symero.autotextview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FocusHideListener implements View.OnFocusChangeListener
{
	final AutoTextView view;
	
	FocusHideListener(AutoTextView view)
	{
		this.view = view;
	}
	
	/**
	 * 当失去焦点的时候隐藏软键盘
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(! hasFocus)
		{
			InputMethodManager imm = (InputMethodManager) view.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
