package com.symero.autotextview;

/**
 * Both methods are called from SuggestFilter.publishResults on the UI thread.
 */
public interface FilterCallback 
{
	/**
	 * 
	 * 过滤的结果处理进行回调。
	 * @param obj:回调数据
	 */
	void onResults(Object obj);
	
	/**
	 * 
	 * 无数据的回调。
	 */
	void onNoResults();
}
