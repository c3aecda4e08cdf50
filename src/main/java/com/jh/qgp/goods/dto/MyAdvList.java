/*
 * Mutable holder for one advertisement entry: a business type code, an image URL, a title and a
 * view-type code, each with a getter and setter.
 */
package com.jh.qgp.goods.dto;

public class MyAdvList {
	private int BizType ;
	private String ImageUrl ;
	private String Title ;
	private int TurnViewType;

	public void setBizType(int BizType){
		this.BizType = BizType;
	}
	public int getBizType(){
		return BizType;
	}
	public void setImageUrl(String ImageUrl){
		this.ImageUrl = ImageUrl;
	}
	public String getImageUrl(){
		return ImageUrl;
	}
	public void setTitle(String Title){
		this.Title = Title;
	}
	public String getTitle(){
		return Title;
	}
	public void setTurnViewType(int TurnViewType){
		this.TurnViewType = TurnViewType;
	}
	public int getTurnViewType(){
		return TurnViewType;
	}
}
