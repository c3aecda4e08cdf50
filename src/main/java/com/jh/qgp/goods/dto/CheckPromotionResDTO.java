package com.jh.qgp.goods.dto;

import com.jh.qgp.utils.NumberUtils;

/**
 * Result of a promotion check for one commodity stock entry. The limit fields use 0 to mean no
 * limit.
 */
public class CheckPromotionResDTO {
	private String CommodityStockId;
	private String Id; // 商品id
	private int State; // 商品状态
	private int Stock; // 库存
	private String Price; // 零售价，单位是分
	private boolean IsNeedPresell; // 是否需要预售，0：代表不需要，1：代表需要
	private boolean IsPreselled; // 是否已预售，0：代表未预售，1：代表已预售
	private int ComPromotionStatusEnum; // 促销状态
	private String Intensity;
	private double DiscountPrice;
	private String OPrice;
	private String ColorAndSize; // 商品规格对应颜色与大小
	/**
	 * 此商品每人限购的最大数量，0表示不限购
	 */
	private int LimitBuyEach;

	/**
	 * 此商品总共限购最大数量，0表示不限购
	 */
	private int LimitBuyTotal;

	/**
	 * 此商品剩余限购最大数量，0表示不限购
	 */
	private int SurplusLimitBuyTotal;
	
	public String getCommodityStockId() {
		return CommodityStockId;
	}

	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}

	public int getLimitBuyEach() {
		return LimitBuyEach;
	}

	public void setLimitBuyEach(int limitBuyEach) {
		LimitBuyEach = limitBuyEach;
	}

	public int getLimitBuyTotal() {
		return LimitBuyTotal;
	}

	public void setLimitBuyTotal(int limitBuyTotal) {
		LimitBuyTotal = limitBuyTotal;
	}

	public int getSurplusLimitBuyTotal() {
		return SurplusLimitBuyTotal;
	}

	public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
		SurplusLimitBuyTotal = surplusLimitBuyTotal;
	}

	/**
	 * Builds the display price. Any DiscountPrice other than the sentinel -1
	 * (CommodityStocks.PromotionType) is shown directly. Exactly -1 means the price is computed
	 * from OPrice and Intensity instead. The double is compared with an int constant, so only an
	 * exact -1.0 takes the second branch.
	 */
	public String getRealPrice() {
		String realPrice;
		// A DiscountPrice of 0 is not the sentinel, so an unset value is shown as a price rather
		// than falling back to OPrice.
		if (DiscountPrice != CommodityStocks.PromotionType) {
			realPrice = NumberUtils.getShowPrice(DiscountPrice);
		} else {
			double newp = NumberUtils
					.getRealPriceForSale(this.OPrice, this.Intensity);
			realPrice = NumberUtils.getShowPrice(newp);
		}
		return realPrice;
	}

	/**
	 * @return the intensity
	 */
	public String getIntensity() {
		return Intensity;
	}

	/**
	 * @param intensity
	 *            the intensity to set
	 */
	public void setIntensity(String intensity) {
		Intensity = intensity;
	}

	/**
	 * @return the discountPrice
	 */
	public double getDiscountPrice() {
		return DiscountPrice;
	}

	/**
	 * @param discountPrice
	 *            the discountPrice to set
	 */
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}

	/**
	 * @return the oPrice
	 */
	public String getOPrice() {
		return OPrice;
	}

	/**
	 * @param oPrice
	 *            the oPrice to set
	 */
	public void setOPrice(String oPrice) {
		OPrice = oPrice;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.Id = id;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return State;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int State) {
		this.State = State;
	}

	/**
	 * @return the stock
	 */
	public int getStock() {
		return Stock;
	}

	/**
	 * @param stock
	 *            the stock to set
	 */
	public void setStock(int Stock) {
		this.Stock = Stock;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return Price;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(String price) {
		Price = price;
	}

	/**
	 * @return the isNeedPresell
	 */
	public boolean isIsNeedPresell() {
		return IsNeedPresell;
	}

	/**
	 * @param isNeedPresell
	 *            the isNeedPresell to set
	 */
	public void setIsNeedPresell(boolean isNeedPresell) {
		this.IsNeedPresell = isNeedPresell;
	}

	/**
	 * @return the isPreselled
	 */
	public boolean isIsPreselled() {
		return IsPreselled;
	}

	/**
	 * @param isPreselled
	 *            the isPreselled to set
	 */
	public void setIsPreselled(boolean isPreselled) {
		this.IsPreselled = isPreselled;
	}

	/**
	 * Getter and setter are named ComPromotionStatus while the field is ComPromotionStatusEnum, so
	 * the bean property is comPromotionStatus.
	 */
	public int getComPromotionStatus() {
		return ComPromotionStatusEnum;
	}

	public void setComPromotionStatus(int comPromotionStatus) {
		this.ComPromotionStatusEnum = comPromotionStatus;
	}

	public String getColorAndSize() {
		return ColorAndSize;
	}

	public void setColorAndSize(String colorAndSize) {
		ColorAndSize = colorAndSize;
	}
	

}
