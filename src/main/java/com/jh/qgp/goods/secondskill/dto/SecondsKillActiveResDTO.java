/*
 * Describes one flash-sale item in an active-sale listing: ids, name, picture, prices, purchase
 * limits, stock, tags, sale window, server time, reminder state and a paging row id. Two values
 * are stored twice, as appId/AppId and comdtyPic/ComdtyPic: the setters write both copies, and the
 * getters return the capitalized copy unless it is null. isSaleOut and getGoodsNum derive sold-out
 * status and a quantity from Stock, limitBuyTotal and surplusLimitBuyTotal. It implements
 * INotifyTime by returning startTime.
 */
package com.jh.qgp.goods.secondskill.dto;

import com.jh.qgp.callback.INotifyTime;

import java.util.Date;
import java.util.List;

public class SecondsKillActiveResDTO implements INotifyTime<SecondsKillActiveResDTO>{
	private String id;
	private String appId;
	private String comdtyId;
	private String comdtyName;
	private String remindstate;//0或者null 表示没有添加记录到通知表中  1表示添加到通知表中
	private int limitBuyEach;
	private int limitBuyTotal;
	private Date flashSaleStartTime;
	private Date flashSaleEndTime;
	private float seckillPrice;
	private String comdtyPic;
	private String ComdtyPic;
	private String rowId;
	private int surplusLimitBuyTotal;
	private long startTime;
	private String rankNo;
	private int Stock;
	private List<String> Tags;

	/**
	 * The copies can differ only after a write that bypasses setAppId, such as reflection on the
	 * private fields. In that case a non-null AppId wins, and if AppId is null while appId is set,
	 * appId is returned.
	 */
	public String getAppId() {
		return AppId==null?appId:AppId;
	}

	public void setAppId(String appId) {
		this.AppId=appId;
		this.appId = appId;
	}

	private boolean isSettingNotify;//是否已经设置闹铃 true 设置了 false 没有设置
	private String AppId;
	public String getComdtyId() {
		return comdtyId;
	}
	public void setComdtyId(String comdtyId) {
		this.comdtyId = comdtyId;
	}
	public String getComdtyName() {
		return comdtyName;
	}
	public void setComdtyName(String comdtyName) {
		this.comdtyName = comdtyName;
	}
	/**
	 * Same rule as getAppId: ComdtyPic if it is non-null, otherwise comdtyPic.
	 */
	public String getComdtyPic() {
		return ComdtyPic==null?comdtyPic:ComdtyPic;
	}
	public void setComdtyPic(String comdtyPic) {
		this.ComdtyPic=comdtyPic;
		this.comdtyPic = comdtyPic;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLimitBuyEach() {
		return limitBuyEach;
	}
	public void setLimitBuyEach(int limitBuyEach) {
		this.limitBuyEach = limitBuyEach;
	}
	public int getLimitBuyTotal() {
		return limitBuyTotal;
	}
	public void setLimitBuyTotal(int limitBuyTotal) {
		this.limitBuyTotal = limitBuyTotal;
	}
	public float getPrice() {
		return Price;
	}
	public void setPrice(float price) {
		Price = price;
	}
	public float getSeckillPrice() {
		return seckillPrice;
	}
	public void setSeckillPrice(float seckillPrice) {
		this.seckillPrice = seckillPrice;
	}
	public Date getFlashSaleStartTime() {
		return flashSaleStartTime;
	}
	public void setFlashSaleStartTime(Date flashSaleStartTime) {
		this.flashSaleStartTime = flashSaleStartTime;
	}

	public Date getFlashSaleEndTime() {
		return flashSaleEndTime;
	}
	
	public void setFlashSaleEndTime(Date flashSaleEndTime) {
		this.flashSaleEndTime = flashSaleEndTime;
	}
	private float Price;
	/**
	 * Equality is by id alone; a null argument or a null id on this item returns false.
	 */
	@Override
	public boolean equals(Object o) {
		SecondsKillActiveResDTO comd=(SecondsKillActiveResDTO) o;
		boolean flag=false;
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
	public Date getServiceTime() {
		return ServiceTime;
	}

	public void setServiceTime(Date serviceTime) {
		ServiceTime = serviceTime;
	}

	private Date ServiceTime;
	/**
	 * Returns the startTime that was set on its own, not a value derived from flashSaleStartTime.
	 */
	@Override
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getRowId() {
		return rowId;
	}

	public void setRowId(String rowId) {
		this.rowId = rowId;
	}

	public String getRankNo() {
		return rankNo;
	}

	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}
	public int getSurplusLimitBuyTotal() {
		return surplusLimitBuyTotal;
	}

	public void setSurplusLimitBuyTotal(int surplusLimitBuyTotal) {
		this.surplusLimitBuyTotal = surplusLimitBuyTotal;
	}

	public int getStock() {
		return Stock;
	}

	public void setStock(int stock) {
		Stock = stock;
	}
	/**
	 * Sold out when Stock is exactly 0, or when limitBuyTotal is positive and limitBuyTotal minus
	 * surplusLimitBuyTotal is 0 or less. For example, a total of 5 with surplus 5 is sold out, and
	 * a total of 0 with Stock 3 is not.
	 */
	public boolean isSaleOut() {
		boolean saleOut = false;
		if(Stock==0 || (this.limitBuyTotal > 0 && this.limitBuyTotal - this.surplusLimitBuyTotal<=0)){
			saleOut = true;
		}
		return saleOut;
	}
	/**
	 * Same rule as in SecondKillTimesRealResDTO.Commodities, falling back to Stock: a total of 8
	 * with surplus 2 gives 6, and a total of 0 gives Stock.
	 */
	public int getGoodsNum(){
		int num = 0;
		if(this.limitBuyTotal > 0 && this.limitBuyTotal - this.surplusLimitBuyTotal >=0){
			num = this.limitBuyTotal - this.surplusLimitBuyTotal;
		}else{
			num = this.Stock;
		}
		return num;
	}

	public List<String> getTags() {
		return Tags;
	}

	public void setTags(List<String> tags) {
		Tags = tags;
	}
}
