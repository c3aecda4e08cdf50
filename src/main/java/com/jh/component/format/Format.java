package com.jh.component.format;

/**
 * A home-screen layout: the activity that shows it.
 */
public class Format {
	private final String activity;

	public Format(String activity) {
		this.activity = activity;
	}

	public String getActivity() {
		return activity;
	}
}
