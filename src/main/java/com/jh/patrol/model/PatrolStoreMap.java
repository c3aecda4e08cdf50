/*
 * Holds six string fields that move between Android components as a Parcelable or through Java
 * serialization, with no logic beyond accessors. Every field is a String, so any numeric content
 * is carried as text and nothing here parses it.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolStoreMap implements Comparable<PatrolStoreMap>,
		Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<PatrolStoreMap> CREATOR = new Parcelable.Creator<PatrolStoreMap>() {

		@Override
		public PatrolStoreMap[] newArray(int size) {
			return new PatrolStoreMap[size];
		}

		@Override
		public PatrolStoreMap createFromParcel(Parcel source) {
			return new PatrolStoreMap(source);
		}

	};

	/**
	 * 序列化处理
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel constructor reads back in this same order (Id, N, C, T, La, Lo), so both
		// methods must change together.
		dest.writeString(Id);
		dest.writeString(N);
		dest.writeString(C);
		dest.writeString(T);
		dest.writeString(La);
		dest.writeString(Lo);
	}

	public PatrolStoreMap(Parcel parcel) {
		Id = parcel.readString();
		N = parcel.readString();
		C = parcel.readString();
		T = parcel.readString();
		La = parcel.readString();
		Lo = parcel.readString();
	}

	private String Id;
	private String N;
	private String C;
	private String T;
	private String La;
	private String Lo;
	
	
	public PatrolStoreMap() {
		super();
	}
	
	

	/**
	 * Arguments are assigned positionally and all six are Strings. Swapping two of them still
	 * compiles but silently mixes up the fields.
	 */
	public PatrolStoreMap(String id, String n, String c, String t,
			String la, String lo) {
		super();
		Id = id;
		N = n;
		C = c;
		T = t;
		La = la;
		Lo = lo;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns 0 for every pair, so all instances compare equal. A stable sort such as
	 * Collections.sort therefore leaves the list in its original order.
	 */
	@Override
	public int compareTo(PatrolStoreMap another) {
		return 0;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getN() {
		return N;
	}

	public void setN(String n) {
		N = n;
	}

	public String getC() {
		return C;
	}

	public void setC(String c) {
		C = c;
	}

	public String getT() {
		return T;
	}

	public void setT(String t) {
		T = t;
	}

	public String getLa() {
		return La;
	}

	public void setLa(String la) {
		La = la;
	}

	public String getLo() {
		return Lo;
	}

	public void setLo(String lo) {
		Lo = lo;
	}
}
