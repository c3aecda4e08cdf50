package com.jh.chatPlatformInterface.model;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

/**
 * Highlighted search text that can travel with a Serializable search row.
 */
public class MSpannableStringBuilder extends SpannableStringBuilder implements Serializable {
	private static final long serialVersionUID = 1L;

	public MSpannableStringBuilder(CharSequence text) {
		super(text);
	}
}
