/*
 * Supplies the text that SuggestFilter matches against typed input.
 */
package com.symero.autotextview;

public interface Suggestion
{
	/**
	 * 
	 * 返回用于自动提示的过滤条件，这里只有字符串的准备过滤。
	 */
	String getText();
}
