/*
 * Response model for a store's video list. The outer object carries the result Code, IsSuccess and
 * Message, plus a page title, a layout type, an offline image, a store icon, business hours and a
 * list of Datas entries, one per equipment stream. Each Datas holds equipment info, live id and
 * URL, live keys, barrage and playback flags, auth codes with id strings, and a tip message. A
 * Datas entry is what ILiveStoreVideo.setChangeUrl receives to switch the video. getRoleIds is the
 * only method with logic; it turns SuperRoleIds into an array.
 */
package com.jh.live.livegroup.model;

import android.text.TextUtils;

import com.jh.liveinterface.dto.ResLiveKeysDto;

import java.util.List;

public class LiveStoreVideoModel {

	private String Code;
	private boolean IsSuccess;
	private String Message;
	private String businessHours;
	private String liveOfflineImage;
	private String storeIcon;
	/**
	 * Page-level layout code. Each Datas also has its own layType, and the two are set
	 * independently.
	 */
	private int layType;
	private String title;
	/**
	 * Null until setDatas is called; getDatas returns the same list reference.
	 */
	private List<Datas> datas;
	public void setCode(String Code){
		this.Code = Code;
	}
	public String getCode(){
		return this.Code;
	}
	public void setIsSuccess(boolean IsSuccess){
		this.IsSuccess = IsSuccess;
	}
	public boolean getIsSuccess(){
		return this.IsSuccess;
	}
	public void setMessage(String Message){
		this.Message = Message;
	}
	public String getMessage(){
		return this.Message;
	}
	public void setLayType(int layType){
		this.layType = layType;
	}
	public int getLayType(){
		return this.layType;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setLiveOfflineImage(String liveOfflineImage){
		this.liveOfflineImage = liveOfflineImage;
	}
	public String getLiveOfflineImage(){
		return this.liveOfflineImage;
	}
	public void setStoreIcon(String storeIcon){
		this.storeIcon = storeIcon;
	}
	public String getStoreIcon(){
		return this.storeIcon;
	}
	public void setBusinessHours(String businessHours){
		this.businessHours = businessHours;
	}
	public String getBusinessHours(){
		return this.businessHours;
	}
	public void setDatas(List<Datas> datas){
		this.datas = datas;
	}
	public List<Datas> getDatas(){
		return this.datas;
	}
	/**
	 * One video source entry; its fields are filled independently through the setters.
	 */
	public static class Datas{
		private String equipmentId;
		private String equipmentName;
		private String equipmentTitle;
		private int liveLine;
		/**
		 * Starts true, so a new entry counts as clickable until setClick(false) is called; the
		 * other booleans start false.
		 */
		private boolean isClick = true;
		private int layType;   //布局

		private String layTypeName;
		private boolean NeedAuth;
		private boolean isDefault;
		private String equipmentImgUrl;
		private String liveId;
		private int liveType;
		private List<ResLiveKeysDto> liveKeys;
		private String liveUrl;
		private boolean supportBarrage;
		private boolean supportPlayBack;
		/**
		 * The peer count is held as a String, not a number.
		 */
		private String maxP2Pnum;
		private String playType;
		/**
		 * InAuth and OnAuth are int codes paired with the id strings InAuthIds and OnAuthIds. This
		 * class never parses those strings, unlike SuperRoleIds.
		 */
		private int InAuth;
		private String InAuthIds;
		private int OnAuth;
		private String OnAuthIds;
		
		/**
		 * Raw role id text; getRoleIds derives an array from it.
		 */
		private String SuperRoleIds;
		private String tipMsg;
		
		
		public String getTipMsg() {
			return tipMsg;
		}
		public void setTipMsg(String tipMsg) {
			this.tipMsg = tipMsg;
		}
		public int getInAuth() {
			return InAuth;
		}
		public void setInAuth(int inAuth) {
			InAuth = inAuth;
		}
		public String getInAuthIds() {
			return InAuthIds;
		}
		public void setInAuthIds(String inAuthIds) {
			InAuthIds = inAuthIds;
		}
		public int getOnAuth() {
			return OnAuth;
		}
		public void setOnAuth(int onAuth) {
			OnAuth = onAuth;
		}
		public String getOnAuthIds() {
			return OnAuthIds;
		}
		public void setOnAuthIds(String onAuthIds) {
			OnAuthIds = onAuthIds;
		}
		public String getSuperRoleIds() {
			return SuperRoleIds;
		}
		public void setSuperRoleIds(String superRoleIds) {
			SuperRoleIds = superRoleIds;
		}
		/**
		 * 取数组 ，如没有返回null， 如有多个角色字符已，分割  ，返回多个，如只有一个角色返回   集合size为1
		 * @return
		 */
		public String[] getRoleIds(){
			// TextUtils.isEmpty treats null and "" alike. Both return null rather than an empty
			// array, so callers must null-check the result.
			if(TextUtils.isEmpty(SuperRoleIds)){
				return null;
			}else{
				String[] roleIdsArray = null;
				// Only the comma branch lower-cases. For example, "A1,B2" becomes ["a1","b2"], but
				// "A1" alone is returned as ["A1"] with its case unchanged.
				if(SuperRoleIds.contains(",")){
					String lowerRoleIds = SuperRoleIds.toLowerCase();
					// String.split drops trailing empty strings but keeps leading and inner ones.
					// "a,,b," gives ["a","","b"], ",a" gives ["","a"], and "," alone gives an
					// empty array, not null. Spaces are not trimmed, so "a, b" gives "a" and " b".
					roleIdsArray = lowerRoleIds.split(",");
				}else{
					// With no comma, the result is a one-element array holding the original
					// string.
					roleIdsArray = new String[]{SuperRoleIds};
				}
				return roleIdsArray;
			}
		}
		
		public String getEquipmentId() {
			return equipmentId;
		}
		public int getLayType() {
			return layType;
		}
		public void setLayType(int layType) {
			this.layType = layType;
		}
		public void setEquipmentId(String equipmentId) {
			this.equipmentId = equipmentId;
		}
		public String getEquipmentName() {
			return equipmentName;
		}
		public void setEquipmentName(String equipmentName) {
			this.equipmentName = equipmentName;
		}
		public String getEquipmentTitle() {
			return equipmentTitle;
		}
		public void setEquipmentTitle(String equipmentTitle) {
			this.equipmentTitle = equipmentTitle;
		}
		public int getLiveLine() {
			return liveLine;
		}
		public void setLiveLine(int liveLine) {
			this.liveLine = liveLine;
		}
		public boolean isClick() {
			return isClick;
		}
		public void setClick(boolean isClick) {
			this.isClick = isClick;
		}
		public void setLayTypeName(String layTypeName){
			this.layTypeName = layTypeName;
		}
		public String getLayTypeName(){
			return this.layTypeName;
		}
		public void setNeedAuth(boolean NeedAuth){
			this.NeedAuth = NeedAuth;
		}
		public boolean getNeedAuth(){
			return this.NeedAuth;
		}
		

		
		/**
		 * Uses the is-prefixed boolean getter, while NeedAuth, supportBarrage and supportPlayBack
		 * use get-prefixed getters; keep these names in mind when mapping by bean properties.
		 */
		public boolean isDefault() {
			return isDefault;
		}

		public void setDefault(boolean isDefault) {
			this.isDefault = isDefault;
		}

		public void setEquipmentImgUrl(String equipmentImgUrl){
			this.equipmentImgUrl = equipmentImgUrl;
		}
		public String getEquipmentImgUrl(){
			return this.equipmentImgUrl;
		}
		
		public void setLiveId(String liveId){
			this.liveId = liveId;
		}
		public String getLiveId(){
			return this.liveId;
		}
		public void setLiveType(int liveType){
			this.liveType = liveType;
		}
		public int getLiveType(){
			return this.liveType;
		}
	
		public void setLiveUrl(String liveUrl){
			this.liveUrl = liveUrl;
		}
		public String getLiveUrl(){
			return this.liveUrl;
		}
		public void setSupportBarrage(boolean supportBarrage){
			this.supportBarrage = supportBarrage;
		}
		public boolean getSupportBarrage(){
			return this.supportBarrage;
		}
		public void setSupportPlayBack(boolean supportPlayBack){
			this.supportPlayBack = supportPlayBack;
		}
		public boolean getSupportPlayBack(){
			return this.supportPlayBack;
		}

		public void setMaxP2Pnum(String maxP2Pnum){
			this.maxP2Pnum = maxP2Pnum;
		}
		public String getMaxP2Pnum(){
			return this.maxP2Pnum;
		}

		
		public void setPlayType(String playType){
			this.playType = playType;
		}
		public String getPlayType(){
			return this.playType;
		}
		/**
		 * Returns the stored list reference, which is null until setLiveKeys is called.
		 */
		public List<ResLiveKeysDto> getLiveKeys() {
			return liveKeys;
		}
		public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
			this.liveKeys = liveKeys;
		}
	}
}
