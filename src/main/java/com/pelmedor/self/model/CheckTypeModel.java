/*
 * Holds one choice's id, text and IsDefault value, all as strings; CheckModel keeps a list of
 * these and the one checked. IsDefault is text, not a boolean.
 */
package com.pelmedor.self.model;

public class CheckTypeModel {

	 private String Id;
     private String IsDefault ;
     private String Text;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
     
}
