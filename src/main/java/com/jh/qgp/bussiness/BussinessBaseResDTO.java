/*
 * Holds the business settings returned by the mask-picture request; BussinessInfoUtil parses the
 * reply into this bean and copies each field into shared preferences.
 */
package com.jh.qgp.bussiness;

public class BussinessBaseResDTO {

	/**
	 * Gson maps fields by name by default, so this capitalised field name, not the getter's name,
	 * is the JSON key it is filled from.
	 */
	private String ContactUrl;
	
	/**
	 * Left at 0 when the reply omits it, which the getter's note reads as no local advert.
	 */
	private int localtion;
	
	private String picUrl;
	
	private String detailPicUrl;
	
	/**
	 * Defaults to 0, which BussinessInfoUtil stores as "0" and so matches CONTACTCURRENTAPP.
	 */
	private int contactObj;
	
	private boolean showSalesvolume;
	
	/**
	 * Exposed only through getMoneySymbol and setMoneySymbol, while a field-based parse matches
	 * the key currencySymbol.
	 */
	private String currencySymbol;

	/**
	 * 联系商家的URL
	 */
	public String getContactUrl() {
		return ContactUrl;
	}

	public void setContactUrl(String contactUrl) {
		ContactUrl = contactUrl;
	}
	
	/**
	 * 广告的位置
	 * 0：不使用本地广告
	 * 1：右上
	 * 2：中间
	 */
	public int getLocaltion() {
		return localtion;
	}

	public void setLocaltion(int localtion) {
		this.localtion = localtion;
	}
	
	/**
	 * 需要使用广告在微店上的小图标
	 */
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * 需要使用广告在微店上的大图片
	 */
	public String getDetailPicUrl() {
		return detailPicUrl;
	}

	public void setDetailPicUrl(String detailPicUrl) {
		this.detailPicUrl = detailPicUrl;
	}
	
	/**
	 * 0 ： 联系商家跳转咱们的客服通用
	 * 1 ： 联系商家时候跳转与商品所属的商家进行交流
	 */
	public int getContactObj() {
		return contactObj;
	}

	public void setContactObj(int contactObj) {
		this.contactObj = contactObj;
	}
	
	public boolean isShowSalesvolume() {
		return showSalesvolume;
	}

	public void setShowSalesvolume(boolean showSalesvolume) {
		this.showSalesvolume = showSalesvolume;
	}

	public String getMoneySymbol() {
		return currencySymbol;
	}

	public void setMoneySymbol(String moneySymbol) {
		this.currencySymbol = moneySymbol;
	}
    
    
}
