package com.jh.foodorigin.model.voice;

/**
 * One slot of a voice semantic result: where it stands in the spoken text, its name, the value
 * heard and its normalised value.
 */
public class AIUIData {
	private int begin;
	private int end;
	private String name;
	private String normValue;
	private String value;

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNormValue() {
		return normValue;
	}

	public void setNormValue(String normValue) {
		this.normValue = normValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
