/*
 * Plain holder for four strings that describe an inspection item: a name, pictures, a tag and a
 * tag code. Each field starts null and is read and written only through its getter and setter.
 */
package com.jh.business.model;

public class InspectionItems {
	private String ItemName;
	private String ItemPics;
	private String ItemTag;
	private String ItemTagCode;
	
	
	public String getItemPics() {
		return ItemPics;
	}
	public void setItemPics(String itemPics) {
		ItemPics = itemPics;
	}
	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getItemTag() {
		return ItemTag;
	}
	public void setItemTag(String itemTag) {
		ItemTag = itemTag;
	}
	public String getItemTagCode() {
		return ItemTagCode;
	}
	public void setItemTagCode(String itemTagCode) {
		ItemTagCode = itemTagCode;
	}
	
}
