/*
 * Single-line text field that hides the soft keyboard when it loses focus and hands every text
 * change to a FilterTextWatcher. It keeps context, filter and holder in package-private fields so
 * that listener classes in the same package can reach them.
 */
package com.symero.autotextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 
 * 自动提示文本框
 * 
 */
public class AutoTextView extends EditText 
{
	/**
	 * 成员变量
	 */
	Context context							= null;
	SuggestFilter<?> filter					= null;
	SuggestionHolder<?> holder				= null;
	
	/**
	 * 构造函数
	 */
	public AutoTextView(Context context, AttributeSet attrs) 
	{	
		super(context, attrs);
		// Kept for FocusHideListener, which looks up the input method service through this
		// context.
		this.context = context;
		init();
	}

	public AutoTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() 
	{
		setPadding(10, 15, 10, 15);
		setSingleLine(true);
		setLines(1);
		
		/**
		 * 失去焦点监听接口
		 */
		setOnFocusChangeListener(new FocusHideListener(this));
		/**
		 * 文本变化进行过滤
		 */
		addTextChangedListener(new FilterTextWatcher(this));
	}

	/**
	 * 设置过滤器及结果的持有者：文本变化时清除结果，再按文本过滤
	 */
	public void setFilter(SuggestFilter<?> filter, SuggestionHolder<?> holder)
	{
		// Both stay null until this is called, and a later call replaces them.
		this.filter = filter;
		this.holder = holder;
	}
}
