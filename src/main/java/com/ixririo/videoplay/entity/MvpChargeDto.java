/*
 * Carries a list of MvpCharge items and a message string through Parcels or Java serialization.
 * The Parcel constructor reads back in the order writeToParcel writes: the list first, then the
 * message.
 */
package com.ixririo.videoplay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MvpChargeDto implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;
	private List<MvpCharge> Data;
	private String message;

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, so readArrayList gives null back for it.
        dest.writeList(Data);
        dest.writeString(message);
    }

    public MvpChargeDto(Parcel in) {
        // The MvpCharge class loader lets the Parcel recreate list elements, which writeList
        // stored as Parcelables.
        Data = in.readArrayList(MvpCharge.class.getClassLoader());
        message = in.readString();
    }

    public MvpChargeDto() {

    }

    public MvpChargeDto(List<MvpCharge> content, String message) {
        this.Data = content;
        this.message = message;
    }

    public List<MvpCharge> getData() {
        return Data;
    }

    public void setData(List<MvpCharge> content) {
    	Data = content;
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

    public static final Parcelable.Creator<MvpChargeDto> CREATOR = new Parcelable.Creator<MvpChargeDto>() {

        @Override
        public MvpChargeDto[] newArray(int size) {
            return new MvpChargeDto[size];
        }

        @Override
        public MvpChargeDto createFromParcel(Parcel source) {
            return new MvpChargeDto(source);
        }
    };
}
