/*
 * Hashes a non-empty string: null or empty input throws NullPointerException, otherwise the UTF-8
 * bytes are digested and each result byte is formatted and appended into one string.
 */
package com.weltevan.thecartheworld.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digester {

	public String digest(String word) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {

		if (word == null || word.length() <= 0) {
			throw new NullPointerException("");
		}

		MessageDigest md5 = MessageDigest.getInstance("");
		md5.update(word.getBytes("UTF-8"));
		byte[] md5Bytes = md5.digest();

		String md5Hex = "";
		for (byte b : md5Bytes) {

			md5Hex += String.format("", b);
		}

		return md5Hex;
	}
}
