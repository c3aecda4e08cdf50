package com.jh.publiccomtactinterface.model;

/**
 * Highlighted search text of the contact search rows.
 */
public class MSpannableStringBuilder extends com.jh.chatPlatformInterface.model.MSpannableStringBuilder {
	private static final long serialVersionUID = 1L;

	public MSpannableStringBuilder(CharSequence text) {
		super(text);
	}
}
