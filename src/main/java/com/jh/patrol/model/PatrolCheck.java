/*
 * Holds one inspection item and passes it between screens as a Parcel or by serialization. The
 * item has text, status, picture, remark, level, required, hidden and fixed flags, a default image
 * and two picture counts. All fields are Strings except the two int counts. The only constructor
 * reads from a Parcel, so the field defaults below are overwritten by whatever the Parcel holds. A
 * new field must go in at the same position in both writeToParcel and that constructor.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PatrolCheck  implements Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
    private String Id;
    /**
     * Starts as "1" before the Parcel constructor replaces it with the value read back.
     */
    private String Status = "1";
    private String Picture;
    private String Remark;
    private String Text;
    private String StoreTypeId;
    /**
     * Kept as a String flag starting at "0", not as a boolean, so callers compare text values.
     */
    private String isChecked = "0";
    private String LevelId;
    private String IsRequired;
    private String IsHide;
    private String IsFixed;
    public String defaultImg;//检查项默认图片
    /**
     * imgNum and imgNumDes are public and also have getters and setters, so code may change them
     * either way; both start at 0.
     */
    public int imgNum = 0;//检查项一般图片
    public int imgNumDes = 0;//检查项问题图片
	
	

	public String getIsHide() {
		return IsHide;
	}
	public void setIsHide(String isHide) {
		this.IsHide = isHide;
	}
	public String getIsFixed() {
		return IsFixed;
	}
	public void setIsFixed(String isFixed) {
		this.IsFixed = isFixed;
	}
	public String getLevelId() {
		return LevelId;
	}
	public void setLevelId(String levelId) {
		this.LevelId = levelId;
	}
	public String getIsRequired() {
		return IsRequired;
	}
	public void setIsRequired(String isRequired) {
		this.IsRequired = isRequired;
	}
	public String getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}
	public String getStoreTypeId() {
		return StoreTypeId;
	}
	public void setStoreTypeId(String storeTypeId) {
		this.StoreTypeId = storeTypeId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		this.Status = status;
	}
	public String getPicture() {
		return Picture;
	}
	public void setPicture(String picture) {
		this.Picture = picture;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		this.Remark = remark;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		this.Text = text;
	}

	//----Parcelable接口实现----			
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Eleven strings are written before the two ints. If a reader skips or reorders one, every
		// later value lands in the wrong member.
		dest.writeString(Id);
		dest.writeString(Status);
		dest.writeString(Picture);
		dest.writeString(Remark);
		dest.writeString(Text);
		dest.writeString(StoreTypeId);
		dest.writeString(isChecked);
		dest.writeString(LevelId);
		dest.writeString(IsRequired);
		dest.writeString(IsHide);
		dest.writeString(IsFixed);
		dest.writeString(defaultImg);
		dest.writeInt(imgNum);
		dest.writeInt(imgNumDes);
	}

	 /**
	  * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them; it must
	  * stay public, static and named CREATOR.
	  */
	 public static final Creator<PatrolCheck> CREATOR = new Parcelable.Creator<PatrolCheck>() {  
	        public PatrolCheck[] newArray(int size) {  
	            return new PatrolCheck[size];  
	        }  
	        @Override  
	        public PatrolCheck createFromParcel(Parcel source) {  
	            return new PatrolCheck(source);  
	        }  
	    };  
	    
	    /**
	     * Reads in exactly the order writeToParcel wrote. For example, Status is the second string
	     * read because it was the second string written, and the two ints come last.
	     */
	    public PatrolCheck(Parcel parcel) {  
	    	Id = parcel.readString();
	    	Status = parcel.readString();
	    	Picture = parcel.readString();
	    	Remark = parcel.readString();
	    	Text = parcel.readString();
	    	StoreTypeId = parcel.readString();
	    	isChecked = parcel.readString();
	    	LevelId = parcel.readString();
	    	IsRequired = parcel.readString();
			IsHide = parcel.readString();
			IsFixed = parcel.readString();
			defaultImg = parcel.readString();
			imgNum = parcel.readInt();
			imgNumDes = parcel.readInt();
	    }
	    public String getDefaultImg() {
			return defaultImg;
		}
		public void setDefaultImg(String defaultImg) {
			this.defaultImg = defaultImg;
		}
		public int getImgNum() {
			return imgNum;
		}
		public void setImgNum(int imgNum) {
			this.imgNum = imgNum;
		}
		public int getImgNumDes() {
			return imgNumDes;
		}
		public void setImgNumDes(int imgNumDes) {
			this.imgNumDes = imgNumDes;
		}
				
}
