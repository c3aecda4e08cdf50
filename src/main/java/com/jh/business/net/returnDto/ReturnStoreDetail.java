/*
 * Holds a store-detail reply: a message and a StoreDetail with the store's status, id, name,
 * address, phone, licence code, issue and expiry dates, licence status, type and sub-type with
 * their ids, and a QR-scan URL. Every value is a String passed through unchanged.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 商铺详情
 *
 */
public class ReturnStoreDetail implements Serializable, Parcelable {

	/**
	 * A fixed version id keeps Java serialization compatible across compatible edits to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private StoreDetail Content;
	
	private String Message;	//消息描述
	
	public StoreDetail getContent() {
		return Content;
	}

	public void setContent(StoreDetail content) {
		Content = content;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	/**
	 * Non-static inner class, so each StoreDetail belongs to an enclosing ReturnStoreDetail, and
	 * serializing it also writes that outer object.
	 */
	public class StoreDetail implements Serializable {

		/**
		 * The first nine fields are public as well as having accessors, so a direct field write
		 * and a setter change the same value.
		 */
		public String StoreStatus; //商铺状态

		public String StoreId;//商铺Id

		public String StoreName;//商铺名称
		
		public String Address;//地址
		
		public String LinkTel;//联系电话

		public String LicenceCode;//许可证编码
		
		/**
		 * Both dates stay as text; neither this class nor its accessors parse or compare them.
		 */
		public String IssueDate;//签发日期

		public String LicenseExpire;//有效期至

		public String LicenseStatus;// 许可证状态
		
		/**
		 * From here on the fields are private and reached only through the accessors below.
		 */
		private String StoreSecType;//门店业态
		
		private String QuantizationDataUrl;//门店二维码扫描
		
		private String StoreType;
		
		private String StoreTypeId;
		
		private String StoreSecTypeId;
		
		
		public String getStoreTypeId() {
			return StoreTypeId;
		}

		public void setStoreTypeId(String storeTypeId) {
			StoreTypeId = storeTypeId;
		}

		public String getStoreSecTypeId() {
			return StoreSecTypeId;
		}

		public void setStoreSecTypeId(String storeSecTypeId) {
			StoreSecTypeId = storeSecTypeId;
		}

		public String getStoreStatus() {
			return StoreStatus;
		}

		public void setStoreStatus(String storeStatus) {
			StoreStatus = storeStatus;
		}

		public String getStoreId() {
			return StoreId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public String getStoreName() {
			return StoreName;
		}

		public void setStoreName(String storeName) {
			StoreName = storeName;
		}

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public String getLinkTel() {
			return LinkTel;
		}

		public void setLinkTel(String linkTel) {
			LinkTel = linkTel;
		}

		public String getLicenceCode() {
			return LicenceCode;
		}

		public void setLicenceCode(String licenceCode) {
			LicenceCode = licenceCode;
		}


		public String getLicenseExpire() {
			return LicenseExpire;
		}

		public void setLicenseExpire(String licenseExpire) {
			LicenseExpire = licenseExpire;
		}

		public String getIssueDate() {
			return IssueDate;
		}

		public void setIssueDate(String issueDate) {
			IssueDate = issueDate;
		}

		public String getLicenseStatus() {
			return LicenseStatus;
		}

		public void setLicenseStatus(String licenseStatus) {
			LicenseStatus = licenseStatus;
		}

		public String getStoreSecType() {
			return StoreSecType;
		}

		public void setStoreSecType(String storeSecType) {
			StoreSecType = storeSecType;
		}

		public String getStoreType() {
			return StoreType;
		}

		public void setStoreType(String storeType) {
			StoreType = storeType;
		}

		public String getQuantizationDataUrl() {
			return QuantizationDataUrl;
		}

		public void setQuantizationDataUrl(String quantizationDataUrl) {
			QuantizationDataUrl = quantizationDataUrl;
		}
	}
	
	/**
	 * Zero states that the flattened object contains no file descriptors.
	 */
	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		
	}
	

}
