package com.jh.util;

import java.util.UUID;

public class GUID {

	/** A new random id in the usual 8-4-4-4-12 form. */
	public static String getGUID() {
		return UUID.randomUUID().toString();
	}
}
