package com.jh.paymentcomponent.web.ali;

import java.security.MessageDigest;

/**
 * Digest of the order fields that the server signs the order with.
 */
public class Rsa {

	/** The lower-case hex MD5 of the UTF-8 text, or null when it cannot be computed. */
	public static String getMD5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
