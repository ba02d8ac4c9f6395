package com.symero.autotextview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文本变化时清除旧结果并按新文本过滤
 */
class FilterTextWatcher implements TextWatcher
{
	final AutoTextView view;
	
	FilterTextWatcher(AutoTextView view)
	{
		this.view = view;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
		// Until setFilter is called the view works as a plain text field.
		if (view.filter != null)
		{
			view.holder.reset();
			view.filter.filter(s);
		}
	}
}
