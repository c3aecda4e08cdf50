/*
 * Carries what is needed to remind a user about one flash-sale item: the item id and name, the
 * sale id, the app id, and the sale's start, end and reminder times in epoch milliseconds. The
 * static getSettingNotifyDTO copies these from a SecondKillTimesRealResDTO.Commodities into an
 * instance the caller supplies, then returns that same instance, so one object can be reused or
 * the call chained.
 */
package com.jh.qgp.goods.secondskill.db;

import com.jh.qgp.goods.secondskill.dto.SecondKillTimesRealResDTO;

public class SettingNotifyDTO {
	private String comdtyId;
	private String comdtyName;
	private long flashSaleStarttime;
	private String flashSaleId;
	private String appId;
	private long flashSaleEndtime;
	private long notifyTime;
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getComdtyName() {
		return comdtyName;
	}

	public void setComdtyName(String comdtyName) {
		this.comdtyName = comdtyName;
	}

	public String getComdtyId() {
		return comdtyId;
	}

	public void setComdtyId(String comdtyId) {
		this.comdtyId = comdtyId;
	}

	public long getFlashSaleEndtime() {
		return flashSaleEndtime;
	}

	public void setFlashSaleEndtime(long flashSaleEndtime) {
		this.flashSaleEndtime = flashSaleEndtime;
	}

	public long getFlashSaleStarttime() {
		return flashSaleStarttime;
	}

	public void setFlashSaleStarttime(long flashSaleStarttime) {
		this.flashSaleStarttime = flashSaleStarttime;
	}

	public String getFlashSaleId() {
		return flashSaleId;
	}

	public void setFlashSaleId(String flashSaleId) {
		this.flashSaleId = flashSaleId;
	}
	
	

	public long getNotifyTime() {
		return notifyTime;
	}

	public void setNotifyTime(long notifyTime) {
		this.notifyTime = notifyTime;
	}   

	/**
	 * Both arguments and both sale dates must be non-null, or getTime() throws a
	 * NullPointerException partway through; every field of dto is overwritten. The reminder is set
	 * to the sale start, so a start Date of 5000 ms gives notifyTime 5000.
	 */
	public static SettingNotifyDTO getSettingNotifyDTO(SettingNotifyDTO dto, SecondKillTimesRealResDTO.Commodities activeResDTO){
		dto.setAppId(activeResDTO.getAppId());
		dto.setComdtyId(activeResDTO.getId());
		dto.setComdtyName(activeResDTO.getName());
		dto.setFlashSaleEndtime(activeResDTO.getFlashSaleEndTime().getTime());
		dto.setFlashSaleStarttime(activeResDTO.getFlashSaleStartTime().getTime());
		dto.setFlashSaleId(activeResDTO.getSeckillId());
		//提醒时间设置到开始时间
		dto.setNotifyTime(activeResDTO.getFlashSaleStartTime().getTime());
		return dto;
	}
}
