/*
 * Carries a camera list result: a code, a success string, a message and a total count, plus a list
 * of Data records. Each Data record describes one device with its identity, credentials, status
 * and live stream fields. Every accessor only reads or writes one field, so no method depends on
 * another or on call order.
 */
package com.jh.dto;

import java.util.ArrayList;

public class ResCamerasData{
	private String Code;
	/**
	 * IsSuccess is kept as text, so callers compare strings here instead of testing a boolean as
	 * the other response classes in this package do.
	 */
	private  String IsSuccess;
	private String Message;


	/**
	 * TotalCount is an int that stays 0 until set; nothing ties it to Data.size(), so the two can
	 * differ.
	 */
	private int TotalCount;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Data starts as an empty list, so getData returns an empty list rather than null until
	 * setData replaces it; setData keeps the caller's list reference itself, and passing null
	 * removes that default.
	 */
	public ArrayList<Data> Data= new ArrayList<>();

	public ArrayList<Data> getData() {
		return Data;
	}

	public void setData(ArrayList<Data> data) {
		Data = data;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	/**
	 * Data is an inner, not static, class, so each instance belongs to an enclosing ResCamerasData
	 * and code must create it as outer.new Data().
	 */
	public class Data {
		private String ChannelNo;
		private String ApplyName ;
		private String AuthKey;
		private String DeviceModel;
		private String DeviceName;
		private String DevicePwd;
		/**
		 * DeviceStatus, EquipmentType, IsDelete, MaxConNum and PlayWay are ints here and read 0
		 * when never set, while ResSeachSnDto and ResSearchDto hold IsDelete, MaxConNum and
		 * PlayWay as strings or a boolean.
		 */
		private int DeviceStatus;
		private int EquipmentType ;
		private int IsDelete ;
		private String JHmac;
		private String LiveDomain;
		private String MAC;
		private int MaxConNum;
		private int PlayWay;
		private String SerialNumber ;
		private String UID;

		private String DefaulImg ;
		/**
		 * OnlineStatus is text, unlike the integer DeviceStatus above, so the two status fields
		 * are read differently.
		 */
		private String OnlineStatus;
		private String StoreName;
		private String LiveTitle;

		public String getChannelNo() {
			return ChannelNo;
		}

		public void setChannelNo(String channelNo) {
			ChannelNo = channelNo;
		}

		public String getApplyName() {
			return ApplyName;
		}

		public void setApplyName(String applyName) {
			ApplyName = applyName;
		}

		public String getAuthKey() {
			return AuthKey;
		}

		public void setAuthKey(String authKey) {
			AuthKey = authKey;
		}

		public String getDeviceModel() {
			return DeviceModel;
		}

		public void setDeviceModel(String deviceModel) {
			DeviceModel = deviceModel;
		}

		public String getDeviceName() {
			return DeviceName;
		}

		public void setDeviceName(String deviceName) {
			DeviceName = deviceName;
		}

		public String getDevicePwd() {
			return DevicePwd;
		}

		public void setDevicePwd(String devicePwd) {
			DevicePwd = devicePwd;
		}

		public int getDeviceStatus() {
			return DeviceStatus;
		}

		public void setDeviceStatus(int deviceStatus) {
			DeviceStatus = deviceStatus;
		}

		public int getEquipmentType() {
			return EquipmentType;
		}

		public void setEquipmentType(int equipmentType) {
			EquipmentType = equipmentType;
		}

		public int getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(int isDelete) {
			IsDelete = isDelete;
		}

		public String getJHmac() {
			return JHmac;
		}

		public void setJHmac(String jHmac) {
			JHmac = jHmac;
		}

		public String getLiveDomain() {
			return LiveDomain;
		}

		public void setLiveDomain(String liveDomain) {
			LiveDomain = liveDomain;
		}

		public String getMAC() {
			return MAC;
		}

		public void setMAC(String mAC) {
			MAC = mAC;
		}

		public int getMaxConNum() {
			return MaxConNum;
		}

		public void setMaxConNum(int maxConNum) {
			MaxConNum = maxConNum;
		}

		public int getPlayWay() {
			return PlayWay;
		}

		public void setPlayWay(int playWay) {
			PlayWay = playWay;
		}

		public String getSerialNumber() {
			return SerialNumber;
		}

		public void setSerialNumber(String serialNumber) {
			SerialNumber = serialNumber;
		}

		public String getUID() {
			return UID;
		}

		public void setUID(String uID) {
			UID = uID;
		}

		public String getDefaulImg() {
			return DefaulImg;
		}

		public void setDefaulImg(String defaulImg) {
			DefaulImg = defaulImg;
		}

		public String getOnlineStatus() {
			return OnlineStatus;
		}

		public void setOnlineStatus(String onlineStatus) {
			OnlineStatus = onlineStatus;
		}

		public String getStoreName() {
			return StoreName;
		}

		public void setStoreName(String storeName) {
			StoreName = storeName;
		}

		public String getLiveTitle() {
			return LiveTitle;
		}

		public void setLiveTitle(String liveTitle) {
			LiveTitle = liveTitle;
		}
	}
}
