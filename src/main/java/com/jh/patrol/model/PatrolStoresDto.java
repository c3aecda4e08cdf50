/*
 * Pairs a list of PatrolShop with a message string for passing as a Parcelable or through Java
 * serialization. PatrolShop.saveShopListJson builds one with an empty message to persist the shop
 * list, and getShopListJson parses one back.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PatrolStoresDto implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<PatrolStoresDto> CREATOR = new Parcelable.Creator<PatrolStoresDto>() {

		@Override
		public PatrolStoresDto[] newArray(int size) {
			return new PatrolStoresDto[size];
		}

		@Override
		public PatrolStoresDto createFromParcel(Parcel source) {
			return new PatrolStoresDto(source);
		}

	};

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Content goes first and message second, and the Parcel constructor reads them back in
		// that order.
		dest.writeList(Content);
		dest.writeString(message);
	}

	public PatrolStoresDto(Parcel parcel) {
		// PatrolShop's class loader lets readArrayList rebuild each PatrolShop element. A list
		// written as null comes back as null.
		Content = parcel.readArrayList(PatrolShop.class.getClassLoader());
		message = parcel.readString();
	}

	public PatrolStoresDto() {
		super();
	}
	
	

	public PatrolStoresDto(List<PatrolShop> content, String message) {
		super();
		Content = content;
		this.message = message;
	}



	private List<PatrolShop> Content;
	private String message;

	public List<PatrolShop> getContent() {
		return Content;
	}

	public void setContent(List<PatrolShop> content) {
		Content = content;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
