/*
 * Holds one item's id, person, position, time and result, with the time kept as a plain string and
 * the result as a boolean.
 */
package com.pelmedor.self.model;

public class CheckRecondItem {

	private String ComInspectPerson;
	private String ComInspectPosition;
	/**
	 * As a primitive boolean this reads false until set, so an item never given a result looks the
	 * same as one set to false; its getter is isComInspectResultCode.
	 */
	private boolean ComInspectResultCode;
	private String ComInspectTime;
	private String Id;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getComInspectPerson() {
		return ComInspectPerson;
	}
	public void setComInspectPerson(String comInspectPerson) {
		ComInspectPerson = comInspectPerson;
	}
	public String getComInspectPosition() {
		return ComInspectPosition;
	}
	public void setComInspectPosition(String comInspectPosition) {
		ComInspectPosition = comInspectPosition;
	}
	public boolean isComInspectResultCode() {
		return ComInspectResultCode;
	}
	public void setComInspectResultCode(boolean comInspectResultCode) {
		ComInspectResultCode = comInspectResultCode;
	}
	public String getComInspectTime() {
		return ComInspectTime;
	}
	public void setComInspectTime(String comInspectTime) {
		ComInspectTime = comInspectTime;
	}
	
	
	
}
