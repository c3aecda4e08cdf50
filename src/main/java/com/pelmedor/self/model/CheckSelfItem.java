/*
 * Holds one self-check item: a name, pictures, a tag and a tag code, each a plain string with no
 * parsing.
 */
package com.pelmedor.self.model;

public class CheckSelfItem {

	public String getItemName() {
		return ItemName;
	}
	public void setItemName(String itemName) {
		ItemName = itemName;
	}
	public String getItemPics() {
		return ItemPics;
	}
	public void setItemPics(String itemPics) {
		ItemPics = itemPics;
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
	private String ItemName;
	/**
	 * ItemPics is one String field rather than a list, and ItemTag and ItemTagCode are set
	 * separately.
	 */
	private String ItemPics;
	private String ItemTag;
	private String ItemTagCode;
	
	
}
