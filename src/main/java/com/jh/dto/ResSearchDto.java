/*
 * Carries a search result as a code, a success flag, a message, a total count and a list of Data
 * device records with stream URLs. Both classes are Serializable, so instances can be written by
 * Java serialization. Every field carries Gson's @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still reads and writes each one. Methods only get or set
 * single fields.
 */
package com.jh.dto;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * changing fields makes earlier serialized forms fail to load.
 */
public class ResSearchDto implements Serializable{
	
	@Expose
	private String Code ;
	@Expose
	private boolean IsSuccess;
	@Expose
	private String Message ;
	@Expose
	private List<Data> Data ;
	@Expose
	private int TotalCount ;
	public void setCode(String Code) {
		this.Code = Code;
	}
	public String getCode() {
		return Code;
	}
	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}
	public boolean getIsSuccess() {
		return IsSuccess;
	}
	public void setMessage(String Message) {
		this.Message = Message;
	}
	public String getMessage() {
		return Message;
	}
	public void setData(List<Data> Data) {
		this.Data = Data;
	}
	public List<Data> getData() {
		return Data;
	}
	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}
	public int getTotalCount() {
		return TotalCount;
	}

	/**
	 * Data is an inner, non-static class, so each instance holds a hidden reference to its
	 * ResSearchDto; serializing a Data also serializes that enclosing object, which works only
	 * because ResSearchDto is Serializable too.
	 */
	public class Data implements Serializable{
		@Expose
		private String ApplyName ;
		@Expose
		private String AuthKey ;
		@Expose
		private String ChannelNo ;
		@Expose
		private String DeviceModel ;
		@Expose
		private String DeviceName ;
		@Expose
		private String DevicePwd ;
		@Expose
		private int DeviceStatus ;
		@Expose
		private int EquipmentType ;
		/**
		 * IsDelete, MaxConNum and PlayWay are strings here, so comparisons are textual;
		 * ResCamerasData keeps them as ints.
		 */
		@Expose
		private String IsDelete ;
		@Expose
		private String JHmac ;
		@Expose
		private String LiveDomain ;
		@Expose
		private String MAC ;
		@Expose
		private String MaxConNum ;
		@Expose
		private String Password ;
		@Expose
		private String PlayWay ;
		@Expose
		private String SerialNumber ;
		@Expose
		private String UID ;
		/**
		 * UIDRequest is a separate string from UID; setting one never changes the other.
		 */
		@Expose
		private String UIDRequest;
		/**
		 * Each play URL is independent and null until set or read in; callers pick the protocol
		 * they need and must handle null.
		 */
		@Expose
		private String PlayHlsUrl ;
		@Expose
		private String PlayFlvUrl ;
		@Expose
		private String PlayRtmpUrl ;

		public String getPlayHlsUrl() {
			return PlayHlsUrl;
		}

		public void setPlayHlsUrl(String playHlsUrl) {
			PlayHlsUrl = playHlsUrl;
		}

		public String getPlayFlvUrl() {
			return PlayFlvUrl;
		}

		public void setPlayFlvUrl(String playFlvUrl) {
			PlayFlvUrl = playFlvUrl;
		}

		public String getPlayRtmpUrl() {
			return PlayRtmpUrl;
		}

		public void setPlayRtmpUrl(String playRtmpUrl) {
			PlayRtmpUrl = playRtmpUrl;
		}

		public String getUIDRequest() {
			return UIDRequest;
		}

		public void setUIDRequest(String UIDRequest) {
			this.UIDRequest = UIDRequest;
		}

		public void setApplyName(String ApplyName) {
			this.ApplyName = ApplyName;
		}
		public String getApplyName() {
			return ApplyName;
		}
		public void setAuthKey(String AuthKey) {
			this.AuthKey = AuthKey;
		}
		public String getAuthKey() {
			return AuthKey;
		}
		public void setChannelNo(String ChannelNo) {
			this.ChannelNo = ChannelNo;
		}
		public String getChannelNo() {
			return ChannelNo;
		}
		public void setDeviceModel(String DeviceModel) {
			this.DeviceModel = DeviceModel;
		}
		public String getDeviceModel() {
			return DeviceModel;
		}
		public void setDeviceName(String DeviceName) {
			this.DeviceName = DeviceName;
		}
		public String getDeviceName() {
			return DeviceName;
		}
		public void setDevicePwd(String DevicePwd) {
			this.DevicePwd = DevicePwd;
		}
		public String getDevicePwd() {
			return DevicePwd;
		}
		/**
		 * DeviceStatus and EquipmentType are primitive ints, so they read 0 when absent and 0
		 * cannot be told from a missing value.
		 */
		public void setDeviceStatus(int DeviceStatus) {
			this.DeviceStatus = DeviceStatus;
		}
		public int getDeviceStatus() {
			return DeviceStatus;
		}
		public void setEquipmentType(int EquipmentType) {
			this.EquipmentType = EquipmentType;
		}
		public int getEquipmentType() {
			return EquipmentType;
		}
		public void setIsDelete(String IsDelete) {
			this.IsDelete = IsDelete;
		}
		public String getIsDelete() {
			return IsDelete;
		}
		public void setJHmac(String JHmac) {
			this.JHmac = JHmac;
		}
		public String getJHmac() {
			return JHmac;
		}
		public void setLiveDomain(String LiveDomain) {
			this.LiveDomain = LiveDomain;
		}
		public String getLiveDomain() {
			return LiveDomain;
		}
		public void setMAC(String MAC) {
			this.MAC = MAC;
		}
		public String getMAC() {
			return MAC;
		}
		public void setMaxConNum(String MaxConNum) {
			this.MaxConNum = MaxConNum;
		}
		public String getMaxConNum() {
			return MaxConNum;
		}
		public void setPassword(String Password) {
			this.Password = Password;
		}
		public String getPassword() {
			return Password;
		}
		public void setPlayWay(String PlayWay) {
			this.PlayWay = PlayWay;
		}
		public String getPlayWay() {
			return PlayWay;
		}
		public void setSerialNumber(String SerialNumber) {
			this.SerialNumber = SerialNumber;
		}
		public String getSerialNumber() {
			return SerialNumber;
		}
		public void setUID(String UID) {
			this.UID = UID;
		}
		public String getUID() {
			return UID;
		}
	}
}
