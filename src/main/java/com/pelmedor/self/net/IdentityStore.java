/*
 * Holds a store's id and name and can pass between Android components by Parcel or by Java
 * serialization. writeToParcel writes the id and then the name, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.pelmedor.self.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IdentityStore implements Serializable, Parcelable {
	private String StoreId;
	private String StoreName;

	public IdentityStore() {
	}

	public IdentityStore(String storeId, String storeName) {
		StoreId = storeId;
		StoreName = storeName;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(StoreId);
		dest.writeString(StoreName);
	}

	/**
	 * Reads must follow the write order in writeToParcel; a null string written there reads back
	 * as null.
	 */
	public IdentityStore(Parcel parcel) {
		StoreId=parcel.readString();
		StoreName=parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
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
	
	public static final Parcelable.Creator<IdentityStore> CREATOR = new Parcelable.Creator<IdentityStore>() {
		@Override
		public IdentityStore[] newArray(int size) {
			return new IdentityStore[size];
		}

		@Override
		public IdentityStore createFromParcel(Parcel source) {
			return new IdentityStore(source);
		}
	};

}
