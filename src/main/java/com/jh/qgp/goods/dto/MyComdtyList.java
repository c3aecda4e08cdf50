/*
 * Holder for one product entry in a list: id, name, picture, price, promotion types, crowdfunding
 * flag, app id and tags. Here Price is a float and PromotionTypeNews is a String, whereas
 * GoodsDetailInfo keeps Price as a String and PromotionTypeNew as an int, so values copied between
 * them need conversion.
 */
package com.jh.qgp.goods.dto;

import java.util.List;

public class MyComdtyList {
	private String Id;    //商品id
	private String Name;    //商品名称
	private String Pic;    //商品图片
	private float Price;    //商品价格
	private String PromotionTypeNews;
	private boolean IsActiveCrowdfunding;//是否有众筹活动
	private String AppId;    //appid
	/**
	 * The getter and setter pass this list reference through unchanged, and it stays null until
	 * set.
	 */
	private List<String> Tags;    //商品标签
	
	public void setPic(String Pic) {
		this.Pic = Pic;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getPic() {
		return Pic;
	}
	public float getPrice() {
		return Price;
	}
	public void setPrice(float price) {
		Price = price;
	}
	public String getPromotionTypeNews() {
		return PromotionTypeNews;
	}
	public void setPromotionTypeNews(String promotionTypeNews) {
		PromotionTypeNews = promotionTypeNews;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}
	public void setIsActiveCrowdfunding(boolean isActiveCrowdfunding) {
		IsActiveCrowdfunding = isActiveCrowdfunding;
	}
	public List<String> getTags() {
		return Tags;
	}
	public void setTags(List<String> tags) {
		Tags = tags;
	}
	
	
}
