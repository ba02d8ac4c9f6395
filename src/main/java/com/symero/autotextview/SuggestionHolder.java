/*
 * Holder of suggestion results that is cleared by calling reset.
 */
package com.symero.autotextview;

public interface SuggestionHolder<T extends Suggestion> 
{
	/**
	 * 
	 * 清除结果的方法。
	 */
	void reset();
}
