/*
 * Holds three string fields for a charge record and carries them across Android Parcels and Java
 * serialization. writeToParcel and the Parcel constructor must keep the same order (Charge,
 * CommodityId, StoryId), because CREATOR rebuilds instances through that constructor.
 */
package com.ixririo.videoplay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MvpCharge implements Comparable<MvpCharge>, Serializable, Parcelable {

        private static final long serialVersionUID = 1L;

        /**
         * 是否免费
         */
        private String Charge;

        /**
         * 商品ID
         */
        private String CommodityId;
        /**
         * 视频ID
         */
        private String StoryId;

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeString(Charge);
	        dest.writeString(CommodityId);
	        dest.writeString(StoryId);
	    }

	    /**
	     * Reads the fields back in the exact order writeToParcel wrote them. Reordering either
	     * side would shift values into the wrong fields.
	     */
	    public MvpCharge(Parcel in) {
	    	Charge = in.readString();
	    	CommodityId = in.readString();
	    	StoryId = in.readString();
	    }

	    public MvpCharge(String charge, String commodityId, String storyId) {
	    	super();
	    	Charge = charge;
	    	CommodityId = commodityId;
	    	StoryId = storyId;
	    }

	    public MvpCharge() {

	    }

	    public String getCharge() {
	        return Charge;
	    }

	    public void setCharge(String charge) {
	        this.Charge = charge;
	    }

	    public String getCommodityId() {
	        return CommodityId;
	    }

	    public void setCommodityId(String commodityId) {
	        this.CommodityId = commodityId;
	    }
	    public String getStoryId() {
	        return StoryId;
	    }

	    public void setStoryId(String storyId) {
	        this.StoryId = storyId;
	    }

	    /**
	     * Returns 0 for every pair, so all instances rank equal and a stable sort keeps their
	     * input order.
	     */
	    @Override
	    public int compareTo(MvpCharge other) {
	        return 0;
	    }

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    /**
	     * The Android framework uses this factory to rebuild single instances and arrays from a
	     * Parcel.
	     */
	    public static final Parcelable.Creator<MvpCharge> CREATOR = new Parcelable.Creator<MvpCharge>() {

	        @Override
	        public MvpCharge[] newArray(int size) {
	            return new MvpCharge[size];
	        }

	        @Override
	        public MvpCharge createFromParcel(Parcel source) {
	            return new MvpCharge(source);
	        }
	    };
}
