/*
 * Plain data holder for a store detail response. It holds the result fields Code, IsSuccess and
 * Message, then the store's name, address, phone, icon, coordinates, distance, grade, status,
 * praise and watch counts, and a list of SpecialCuisine id/name pairs. Every field is a String
 * except IsSuccess and the list, so numeric values arrive as text and the reader must parse them.
 * Accessors only store and return values, with no checks.
 */
package com.jh.live.livegroup.model;

import java.util.List;

public class LiveStoreDetailNewModel {
	
	/**
	 * Consume, Code, IsSuccess and Message keep capitalised field names. If this object is filled
	 * by field-name mapping, these names must match the response keys exactly.
	 */
	private String Consume;
	private String Code;
	private boolean IsSuccess;
	private String Message;
	private String cityName;
	private String distance;
	private String govGrade;
	private String liveOfflineImage;
	/**
	 * Latitude and longitude are Strings with no parsing or range check here, so null or
	 * non-numeric text passes through unchanged.
	 */
	private String ordinateLat;
	private String ordinateLon;
	/**
	 * praiseNum and watchNum are counts held as text; any caller converting them must handle null
	 * or empty values.
	 */
	private String praiseNum;
	private String provinceName;
	private String storeAddress;
	private String storeIcon;
	private String storeId;
	private String storeName;
	private String storeStatus;
	private String storeTel;
	private String watchNum;
	/**
	 * Stays null until setSpecialCuisine is called. getSpecialCuisine returns this same list
	 * reference, so edits to the returned list change this model.
	 */
	private List<SpecialCuisine> specialCuisine;
	
	
	public String getConsume() {
		return Consume;
	}

	public void setConsume(String consume) {
		Consume = consume;
	}

	public List<SpecialCuisine> getSpecialCuisine() {
		return specialCuisine;
	}

	public void setSpecialCuisine(List<SpecialCuisine> specialCuisine) {
		this.specialCuisine = specialCuisine;
	}

	public void setCode(String Code){
		this.Code = Code;
	}
	public String getCode(){
		return this.Code;
	}
	public void setIsSuccess(boolean IsSuccess){
		this.IsSuccess = IsSuccess;
	}
	/**
	 * Named getIsSuccess rather than isIsSuccess; returns false if never set, the boolean default.
	 */
	public boolean getIsSuccess(){
		return this.IsSuccess;
	}
	public void setMessage(String Message){
		this.Message = Message;
	}
	public String getMessage(){
		return this.Message;
	}
	public void setCityName(String cityName){
		this.cityName = cityName;
	}
	public String getCityName(){
		return this.cityName;
	}
	public void setDistance(String distance){
		this.distance = distance;
	}
	public String getDistance(){
		return this.distance;
	}
	public void setGovGrade(String govGrade){
		this.govGrade = govGrade;
	}
	public String getGovGrade(){
		return this.govGrade;
	}
	public void setLiveOfflineImage(String liveOfflineImage){
		this.liveOfflineImage = liveOfflineImage;
	}
	public String getLiveOfflineImage(){
		return this.liveOfflineImage;
	}
	public void setOrdinateLat(String ordinateLat){
		this.ordinateLat = ordinateLat;
	}
	public String getOrdinateLat(){
		return this.ordinateLat;
	}
	public void setOrdinateLon(String ordinateLon){
		this.ordinateLon = ordinateLon;
	}
	public String getOrdinateLon(){
		return this.ordinateLon;
	}

	public void setPraiseNum(String praiseNum){
		this.praiseNum = praiseNum;
	}
	public String getPraiseNum(){
		return this.praiseNum;
	}
	public void setProvinceName(String provinceName){
		this.provinceName = provinceName;
	}
	public String getProvinceName(){
		return this.provinceName;
	}
	public void setStoreAddress(String storeAddress){
		this.storeAddress = storeAddress;
	}
	public String getStoreAddress(){
		return this.storeAddress;
	}
	public void setStoreIcon(String storeIcon){
		this.storeIcon = storeIcon;
	}
	public String getStoreIcon(){
		return this.storeIcon;
	}
	public void setStoreId(String storeId){
		this.storeId = storeId;
	}
	public String getStoreId(){
		return this.storeId;
	}
	public void setStoreName(String storeName){
		this.storeName = storeName;
	}
	public String getStoreName(){
		return this.storeName;
	}
	public void setStoreStatus(String storeStatus){
		this.storeStatus = storeStatus;
	}
	public String getStoreStatus(){
		return this.storeStatus;
	}
	public void setStoreTel(String storeTel){
		this.storeTel = storeTel;
	}
	public String getStoreTel(){
		return this.storeTel;
	}
	public void setWatchNum(String watchNum){
		this.watchNum = watchNum;
	}
	public String getWatchNum(){
		return this.watchNum;
	}
	
	/**
	 * Static nested class, so it can be created without an outer instance; it holds one dish as id
	 * and name strings.
	 */
	public static class SpecialCuisine{
		private String id;
		private String name;
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return this.id;
		}
		public void setName(String name){
			this.name = name;
		}
		public String getName(){
			return this.name;
		}
	}
}
