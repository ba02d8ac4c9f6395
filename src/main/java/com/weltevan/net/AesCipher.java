/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, carrying the ciphertext as
 * Base64 without line breaks. Both directions build a new cipher from the same constant key and IV
 * bytes, so decrypt reverses what encrypt produced. The two static fields are scratch state shared
 * by both methods, which is why encrypt and decrypt are synchronized on the class. Errors are
 * printed and the method returns an empty string instead of throwing.
 */
package com.weltevan.net;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	static Cipher cipher;
	static SecretKey key; 
	public static synchronized String encrypt(String input)
	{
		try
		{
			// Null and empty input come back unchanged, so an empty string round-trips as an empty
			// string.
			if(input==null || "".equals(input))
			{
				return input;
			}
			
			 cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			 
			 key = new SecretKeySpec(getKey(), "AES"); 
			// Create initialization vector
			IvParameterSpec iv = new IvParameterSpec(getIv());
			 
			// Init cipher for encryption
			 cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			 
			// Encrypt
			 byte[] encrypted
			 = cipher.doFinal(input.getBytes());
			// Encode using Base64
			 String encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP);
			 return encoded;
		}
		catch(InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch(NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		catch(InvalidAlgorithmParameterException e)
		{
			e.printStackTrace();
		}
		catch(IllegalBlockSizeException e)
		{
			e.printStackTrace();
		}
		catch(BadPaddingException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Reached only after a caught exception, so callers can spot a failure only by the empty
		// result.
		return "";
		
	}
	
	/**
	 * The constant has sixteen ASCII characters, which encode to 16 UTF-8 bytes and so select AES
	 * with a 128-bit key.
	 */
	public static byte[] getKey() {
		String keyString = "ABCDEFGHIJKLMNOP";
		return toBytes(keyString);
		
	}
	
	
	public static synchronized String decrypt(String encoded){
		
		try
		{
			if(encoded==null || "".equals(encoded))
			{
				return encoded;
			}
			
			// Must match the NO_WRAP flag used by encrypt; text that is not valid Base64 makes
			// decode throw IllegalArgumentException, which the final catch turns into an empty
			// string.
			byte[] origEncrypted = Base64.decode(encoded, Base64.NO_WRAP);
			
			// Create cipher with the same parameters as for encryption
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			key = new SecretKeySpec(getKey(), "AES");
			
			
			 IvParameterSpec iv = new IvParameterSpec(getIv());
			 cipher.init(Cipher.DECRYPT_MODE, key, iv);
			 
			 
			// Decrypt
			 byte[] decrypted = cipher.doFinal(origEncrypted);
			 // Uses the platform default charset, the same one input.getBytes() used in encrypt,
			 // so text round-trips when both run on the same platform.
			 String originalAgain = new String(decrypted);
			 return originalAgain;
		}
		catch(InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch(NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		catch(InvalidAlgorithmParameterException e)
		{
			e.printStackTrace();
		}
		catch(IllegalBlockSizeException e)
		{
			e.printStackTrace();
		}
		catch(BadPaddingException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	 
	 }
	
	
	private static byte[] toBytes(String str) {
		byte[] bytes = null;
		try {
			bytes = str.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Falls back to the default charset only when UTF-8 is reported as unsupported.
			bytes = str.getBytes();
		}
		return bytes;
	}
	private static byte[] getIv() {
		String ivString = "ABCDEFGHIJKLMNOP";
		return toBytes(ivString);
	}

}
