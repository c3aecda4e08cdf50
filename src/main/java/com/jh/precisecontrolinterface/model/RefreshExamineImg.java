/*
 * Same five fields and the same parcel layout as RefreshCheckImg, but in a separate type, so a
 * change to one class does not carry over to the other.
 */
package com.jh.precisecontrolinterface.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能描述：电子巡检拍照广播
 */
public class RefreshExamineImg implements Parcelable {

	//构造器
	public RefreshExamineImg(boolean success, String imgUrl, boolean refreshAllView, String imgId, int imgIndex) {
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
	/**
	 * The no-arg constructor leaves strings null, flags false and imgIndex 0.
	 */
	public RefreshExamineImg() {
    }

    /**
     * Must mirror writeToParcel: a boolean byte, string, boolean byte, string, then int; reading
     * out of order shifts every later value.
     */
    protected RefreshExamineImg(Parcel in) {
		this.success = in.readByte() != 0;
		this.imgUrl = in.readString();
		this.refreshAllView = in.readByte() != 0;
		this.imgId = in.readString();
		this.imgIndex = in.readInt();
	}

	/**
	 * Static CREATOR field that Android looks up to rebuild instances and typed arrays from a
	 * Parcel.
	 */
	public static final Creator<RefreshExamineImg> CREATOR = new Creator<RefreshExamineImg>() {
		@Override
		public RefreshExamineImg createFromParcel(Parcel source) {
			return new RefreshExamineImg(source);
		}

		@Override
		public RefreshExamineImg[] newArray(int size) {
			return new RefreshExamineImg[size];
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
	 * Returns 0: the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.success?(byte)1:(byte)0);
		// writeString accepts null, and readString in the constructor gives null back, so a null
		// URL or id survives the round trip.
		dest.writeString(this.imgUrl);
		dest.writeByte(this.refreshAllView==true?(byte)1:0);
		dest.writeString(this.imgId);
		dest.writeInt(this.imgIndex);
	}
}
