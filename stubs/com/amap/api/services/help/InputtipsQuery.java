/*
 * Stand-in for the AMap search SDK (AMap's servers), not the real library: the keyword of a tips
 * search and the city (name or code, may be empty) whose places come first.
 */
package com.amap.api.services.help;

public final class InputtipsQuery {

	final String keyword;
	final String city;

	public InputtipsQuery(String keyword, String city) {
		this.keyword = keyword;
		this.city = city;
	}
}
