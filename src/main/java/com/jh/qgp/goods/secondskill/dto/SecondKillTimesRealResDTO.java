/*
 * Holds one response listing the flash-sale items of a session: the app id, session identifiers,
 * title, image path, server time and a list of Commodities. Each Commodities entry carries prices,
 * stock, purchase limits, its sale window and whether the user set a reminder.
 * SettingNotifyDTO.getSettingNotifyDTO reads an entry's id, name, app id, seckill id and sale
 * dates to build a reminder. Entries derive two values from their limits: isSaleOut gives sold-out
 * status and getGoodsNum gives the quantity, both comparing limitBuyTotal with
 * surplusLimitBuyTotal.
 */
package com.jh.qgp.goods.secondskill.dto;

import com.jh.qgp.callback.INotifyTime;

import java.util.Date;
import java.util.List;

public class SecondKillTimesRealResDTO{
    private String appId;
    private String play;
	private List<Commodities> commodities;
    private Date serviceTime;
    private String plays;
    private String title;
    private String imgPath;
    public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getPlay() {
		return play;
	}
	public void setPlay(String play) {
		this.play = play;
	}
	public List<Commodities> getCommodities() {
		return commodities;
	}
	public void setCommodities(List<Commodities> commodities) {
		this.commodities = commodities;
	}
	public Date getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(Date serviceTime) {
		this.serviceTime = serviceTime;
	}
	public String getPlays() {
		return plays;
	}
	public void setPlays(String plays) {
		this.plays = plays;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	/**
	 * Non-static inner class, so each instance belongs to an enclosing SecondKillTimesRealResDTO
	 * and must be created through one (outer.new Commodities()). It implements INotifyTime so that
	 * reminder code can read its start time.
	 */
	public class Commodities implements INotifyTime<Commodities>{
    	private String name;
    	private String pic;//图片路径
    	private double price;
    	private double marketPrice;
    	private String id;
    	private String mallType;
    	private int stock;
    	private boolean hasStock;
    	private List<String> tags;
    	private String rankNo;
    	/**
    	 * isSaleOut and getGoodsNum compare this with limitBuyTotal, and the difference
    	 * limitBuyTotal minus this value is the count both methods use.
    	 */
    	private int surplusLimitBuyTotal;
    	private int limitBuyTotal;
    	private int limitBuyEach;
    	private Date flashSaleStartTime;
    	private Date flashSaleEndTime;
    	private double seckillPrice;
    	/**
    	 * getStartTime returns this for INotifyTime; it is set on its own, and nothing here
    	 * derives it from flashSaleStartTime.
    	 */
    	private long startTime;
    	private String appId;
    	private String seckillId;
    	/**
    	 * The accessors are isSettingNotify and setSettingNotify, so bean tools see this as the
    	 * property settingNotify.
    	 */
    	private boolean isSettingNotify;//是否设置提醒
    	
    	public void setSeckillId(String seckillId) {
			this.seckillId = seckillId;
		}

		public String getSeckillId() {
			return seckillId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getAppId() {
			return appId;
		}

		public void setSeckillPrice(double seckillPrice) {
			this.seckillPrice = seckillPrice;
		}

		public double getSeckillPrice() {
			return seckillPrice;
		}
		
		public void setFlashSaleStartTime(Date flashSaleStartTime) {
			this.flashSaleStartTime = flashSaleStartTime;
		}
		public Date getFlashSaleStartTime() {
			return flashSaleStartTime;
		}
		public void setFlashSaleEndTime(Date flashSaleEndTime) {
			this.flashSaleEndTime = flashSaleEndTime;
		}
		public Date getFlashSaleEndTime() {
			return flashSaleEndTime;
		}
		public void setLimitBuyEach(int limitBuyEach) {
			this.limitBuyEach = limitBuyEach;
		}
		public int getLimitBuyEach() {
			return limitBuyEach;
		}
		public void setLimitBuyTotal(int limitBuyTotal) {
			this.limitBuyTotal = limitBuyTotal;
		}
		public int getLimitBuyTotal() {
			return limitBuyTotal;
		}
		public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
			this.surplusLimitBuyTotal = surplusLimitBuyTotal;
		}
		public int getSurplusLimitBuyTotal() {
			return surplusLimitBuyTotal;
		}
		public void setRankNo(String rankNo) {
			this.rankNo = rankNo;
		}
		public String getRankNo() {
			return rankNo;
		}
    	public void setTags(List<String> tags) {
			this.tags = tags;
		}
		public List<String> getTags() {
			return tags;
		}

		public void setStock(int stock) {
			this.stock = stock;
		}
		public int getStock() {
			return stock;
		}
		public void setMallType(String mallType) {
			this.mallType = mallType;
		}
		public String getMallType() {
			return mallType;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getId() {
			return id;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		public void setPic(String pic) {
			this.pic = pic;
		}
		public String getPic() {
			return pic;
		}
		public void setPrice(double price) {
			this.price = price;
		}
		public double getPrice() {
			return price;
		}
		public void setMarketPrice(double marketPrice) {
			this.marketPrice = marketPrice;
		}
		public double getMarketPrice() {
			return marketPrice;
		}
		/**
		 * Two commodities are equal when their ids match. A null or non-Commodities argument
		 * gives false. hashCode is not
		 * overridden, so hash-based collections will not match equal items.
		 */
		@Override
		public boolean equals(Object o) {
			if(!(o instanceof Commodities)){
				return false;
			}
			Commodities comd=(Commodities) o;
			boolean flag=false;
			// After the instanceof check comd cannot be null, so here only a null id on this item
			// forces false.
			if(id!=null && comd!=null){
				flag=id.equals(comd.getId());
			}
			return flag;
		}
		public boolean isSettingNotify() {
			return isSettingNotify;
		}
		public void setSettingNotify(boolean isSettingNotify) {
			this.isSettingNotify = isSettingNotify;
		}
		/**
		 * Sold out when hasStock is false or, under a positive total limit, no sold quota remains.
		 * A limitBuyTotal of 0 means no limit. For example, limitBuyTotal 10
		 * and surplusLimitBuyTotal 10 give 0, so it is sold out. The stock field is not checked
		 * here.
		 */
		public boolean isSaleOut() {
    		boolean saleOut = false;
    		if(!hasStock || (this.limitBuyTotal > 0 && this.limitBuyTotal - this.surplusLimitBuyTotal<=0)){
    			saleOut = true;
    		}
    		return saleOut;
    	}
    	/**
    	 * Returns limitBuyTotal minus surplusLimitBuyTotal when the total is positive and the
    	 * difference is not negative; otherwise it falls back to stock. For example, 10 and 3 give
    	 * 7. With 10 and 12 the difference is negative, so stock is returned, and a total of 0
    	 * also returns stock.
    	 */
    	public int getGoodsNum(){
    		int num = 0;
    		if(this.limitBuyTotal > 0 && this.limitBuyTotal - this.surplusLimitBuyTotal >=0){
    			num = this.limitBuyTotal - this.surplusLimitBuyTotal;
    		}else{
    			num = this.stock;
    		}
    		return num;
    	}
    	/**
    	 * Returns the startTime field unchanged; the sale start Date is a separate value read
    	 * through getFlashSaleStartTime.
    	 */
    	@Override
		public long getStartTime() {
			return startTime;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
    }
}
