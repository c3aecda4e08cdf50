/*
 * Carries a location as longitude and latitude strings plus an address, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the same
 * three fields in the same order, and CREATOR links the two. The fields are public and also have
 * getters and setters, so both routes reach the same values.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *@description 自检选项定位实体类
 */
public class OptionCheckLocation implements Parcelable {

    public String Longitude;
    public String Latitude;
    public String address;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Longitude);
        dest.writeString(this.Latitude);
        dest.writeString(this.address);
    }

    /**
     * Public, so any code holding a Parcel positioned at this data can rebuild an instance
     * directly as well as through CREATOR.
     */
    public OptionCheckLocation(Parcel parcel) {
        Longitude = parcel.readString();
        Latitude = parcel.readString();
        address = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OptionCheckLocation() {

    }

    private static final long serialVersionUID = 1L;

    /**
     * Android uses this to recreate instances and allocate typed arrays; creation delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<OptionCheckLocation> CREATOR
            = new Parcelable.Creator<OptionCheckLocation>() {
        public OptionCheckLocation[] newArray(int size) {
            return new OptionCheckLocation[size];
        }
        public OptionCheckLocation createFromParcel(Parcel source) {
            return new OptionCheckLocation(source);
        }
    };

    /**
     * Coordinates stay strings; nothing parses or range-checks them.
     */
    public OptionCheckLocation(String Longitude, String Latitude, String address) {
        this.Longitude = Longitude;
        this.Latitude = Latitude;
        this.address = address;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
