/*
 * Describes one store with five string fields and moves it between Android components as a
 * Parcelable or by Java serialization. Static helpers filter a list by store name and persist a
 * whole list as one string through PatrolLocalMessage. saveShopListJson wraps the list in a
 * PatrolStoresDto and formats it with GsonUtil, and getShopListJson parses that string back and
 * returns its content. compareTo sorts stores by name ignoring case.
 */
package com.jh.patrol.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jh.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolShop implements Comparable<PatrolShop>, Serializable,
		Parcelable {
	private static final long serialVersionUID = 1L;
	
	public static final Parcelable.Creator<PatrolShop> CREATOR = new Parcelable.Creator<PatrolShop>() {

		@Override
		public PatrolShop[] newArray(int size) {
			return new PatrolShop[size];
		}

		@Override
		public PatrolShop createFromParcel(Parcel source) {
			return new PatrolShop(source);
		}

	};

	public PatrolShop(String storeId, String storeName, String address,
			String storeTypeId, String inspectTimes) {
		super();
		StoreId = storeId;
		StoreName = storeName;
		Address = address;
		StoreTypeId = storeTypeId;
		InspectTimes = inspectTimes;
	}

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads the fields back in this exact order, so any change here
		// needs the same change there.
		dest.writeString(StoreId);
		dest.writeString(StoreName);
		dest.writeString(Address);
		dest.writeString(StoreTypeId);
		dest.writeString(InspectTimes);

	}

	public PatrolShop(Parcel parcel) {
		StoreId = parcel.readString();
		StoreName = parcel.readString();
		Address = parcel.readString();
		StoreTypeId = parcel.readString();
		InspectTimes = parcel.readString();

	}

	public PatrolShop() {
	}

	private String StoreId;
	private String StoreName;
	private String Address;
	private String StoreTypeId;
	private String InspectTimes;

	public String getInspectTimes() {
		return InspectTimes;
	}

	public void setInspectTimes(String inspectTimes) {
		InspectTimes = inspectTimes;
	}

	public String getStoreTypeId() {
		return StoreTypeId;
	}

	public void setStoreTypeId(String storeTypeId) {
		StoreTypeId = storeTypeId;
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Collects shops whose StoreName contains likename as a case-sensitive substring, and prints
	 * one line per shop to standard output, matched or not. Every shop needs a non-null StoreName
	 * and likename must be non-null. An empty likename keeps every shop.
	 */
	public static List<PatrolShop> likeString(List<PatrolShop> shopList,
			String likename) {
		List<PatrolShop> selectList = new ArrayList<PatrolShop>();

		for (int i = 0; i < shopList.size(); i++) {
			if (shopList.get(i).getStoreName().indexOf(likename) > -1) {
				System.out.println("执行了remove操作，移除的门店为"
						+ shopList.get(i).getStoreName());
				selectList.add(shopList.get(i));
			} else {
				System.out.println("执行了unremove操作，门店为"
						+ shopList.get(i).getStoreName());
			}
		}

		return selectList;
	}

	@Override
	public int compareTo(PatrolShop another) {
		return this.getStoreName().compareToIgnoreCase(another.getStoreName());
	}

	/**
	 * 保存门店
	 * 
	 * @param shopList
	 */
	public static void saveShopListJson(Context context, List<PatrolShop> shopList) {
		// With a null context nothing is stored and the method returns silently.
		if (context == null) {
			return;
		}
		// A null or empty list is saved as an empty string, which getShopListJson later returns as
		// null rather than as an empty list.
		if (null == shopList || shopList.size() == 0) {
			PatrolLocalMessage.getInstance(context).setShopListLine("");
		} else {
			PatrolStoresDto storesDto = new PatrolStoresDto(shopList, "");
			String shopJson = GsonUtil.format(storesDto);
			PatrolLocalMessage.getInstance(context).setShopListLine(shopJson);
		}

	}

	public static List<PatrolShop> getShopListJson(Context context) {
		String localShop = PatrolLocalMessage.getInstance(context)
				.getShopListLine();
		// Returns null when the stored string is null or empty. Otherwise it parses the string as
		// a PatrolStoresDto and returns that object's list.
		if (!TextUtils.isEmpty(localShop)) {
			PatrolStoresDto storesDto = GsonUtil.parseMessage(localShop,
					PatrolStoresDto.class);
			return storesDto.getContent();
		}
		return null;
	}
}
