/*
 * Image result passed between Android components as a Parcelable: success flag, image URL,
 * whole-view refresh flag, image id and index. writeToParcel and the Parcel constructor must keep
 * one field order, since CREATOR rebuilds objects by reading fields back in that order.
 */
package com.jh.precisecontrolinterface.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：巡店拍照广播
 */
public class RefreshCheckImg  implements Parcelable{

	//构造器
	public RefreshCheckImg(boolean success, String imgUrl, boolean refreshAllView, String imgId, int imgIndex) {
		super();
		this.success = success;
		this.imgUrl = imgUrl;
		this.refreshAllView = refreshAllView;
		this.imgId = imgId;
		this.imgIndex = imgIndex;
	}

	private boolean success;
	private String imgUrl;
	private boolean refreshAllView;
	private String imgId;
	private int imgIndex;
    public RefreshCheckImg() {
    }

    /**
     * Reads success, imgUrl, refreshAllView, imgId, imgIndex in exactly the order writeToParcel
     * writes them; a new field must go into both at the same position.
     */
    protected RefreshCheckImg(Parcel in) {
		this.success = in.readByte() != 0;
		this.imgUrl = in.readString();
		this.refreshAllView = in.readByte() != 0;
		this.imgId = in.readString();
		this.imgIndex = in.readInt();
	}

	/**
	 * Android uses this to unparcel; newArray returns an array of nulls.
	 */
	public static final Creator<RefreshCheckImg> CREATOR = new Creator<RefreshCheckImg>() {
		@Override
		public RefreshCheckImg createFromParcel(Parcel source) {
			return new RefreshCheckImg(source);
		}

		@Override
		public RefreshCheckImg[] newArray(int size) {
			return new RefreshCheckImg[size];
		}
	};

	public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public boolean isRefreshAllView() {
        return refreshAllView;
    }
    public void setRefreshAllView(boolean refreshAllView) {
        this.refreshAllView = refreshAllView;
    }
    public String getImgId() {
        return imgId;
    }
    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
    public int getImgIndex() {
        return imgIndex;
    }
    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

	/**
	 * 0 means no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Booleans go out as one byte, 1 or 0, and are read back as true for any non-zero byte.
		dest.writeByte(this.success?(byte)1:(byte)0);
		dest.writeString(this.imgUrl);
		dest.writeByte(this.refreshAllView==true?(byte)1:0);
		dest.writeString(this.imgId);
		dest.writeInt(this.imgIndex);
	}
}
