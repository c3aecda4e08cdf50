package com.jh.news.imageandtest;

import com.jh.news.v4.PartDTO;

/**
 * Asks the column list to load the column part again.
 */
public class ReGetDataEvent {
	private PartDTO part;

	public PartDTO getPart() {
		return part;
	}

	public void setPart(PartDTO part) {
		this.part = part;
	}
}
