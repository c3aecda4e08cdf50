/*
 * Describes one possible inspection result and can be ordered by score. It holds text, type,
 * score, a default flag, a previous id, a store type and a reform flag. It travels as a Parcel,
 * for example inside PatrolBasicOptionsDto lists, or by serialization. compareTo parses Score as
 * an integer on every call, so sorting cost grows with the parsing.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PatrolCheckResult implements Comparable<PatrolCheckResult>, Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	
    private boolean IsReform;
    private String Id;
    private String IsDefault;
    private String Text;
    private String Type;
    private String PreviousId;
    private String Score;
    private String StoreTypeId;



	public String getStoreTypeId() {
		return StoreTypeId;
	}
	public void setStoreTypeId(String storeTypeId) {
		this.StoreTypeId = storeTypeId;
	}
	public String getPreviousId() {
		return PreviousId;
	}
	public void setPreviousId(String previousId) {
		this.PreviousId = previousId;
	}
	public String getScore() {
		return Score;
	}
	public void setScore(String score) {
		this.Score = score;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		this.Id = id;
	}
	public String getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(String isDefault) {
		this.IsDefault = isDefault;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		this.Text = text;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		this.Type = type;
	}
	public boolean isIsReform() {
		return IsReform;
	}
	public void setIsReform(boolean isReform) {
		this.IsReform = isReform;
	}
	//----Parcelable接口实现----			
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {					
			dest.writeString(Id);			
			dest.writeString(IsDefault);
			dest.writeString(Text);
			dest.writeString(Type);
			dest.writeString(PreviousId);
			dest.writeString(Score);
			dest.writeString(StoreTypeId);
			// Parcel is given an int here, so IsReform is stored as 1 for true and 0 for false.
			dest.writeInt(IsReform?1:0);
	}

	 public static final Creator<PatrolCheckResult> CREATOR = new Parcelable.Creator<PatrolCheckResult>() {  
	        public PatrolCheckResult[] newArray(int size) {  
	            return new PatrolCheckResult[size];  
	        }  
	        @Override  
	        public PatrolCheckResult createFromParcel(Parcel source) {  
	            return new PatrolCheckResult(source);  
	        }  
	    };  
	    
	    /**
	     * Reads the seven strings in write order and then the int flag; any value other than 1
	     * becomes false.
	     */
	    public PatrolCheckResult(Parcel parcel) {  
	    	Id = parcel.readString();	    	
	    	IsDefault = parcel.readString();
	    	Text = parcel.readString();
	    	Type = parcel.readString();
	    	PreviousId = parcel.readString();
	    	Score = parcel.readString();
	    	StoreTypeId = parcel.readString();
	    	IsReform = parcel.readInt() == 1?true:false;
	    }

	    /**
	     * Lets instances be created empty and filled through setters, unlike the Parcel
	     * constructor.
	     */
	    public PatrolCheckResult() {
		}
		/**
		 * Sorts by descending score: the other score minus this score. Example: this "3" and other
		 * "7" give 7 - 3 = 4, positive, so this sorts after other. If either Score is null or not
		 * an integer, parseInt throws NumberFormatException. The trace is then printed and 0 is
		 * returned, so the pair counts as equal.
		 */
		public int compareTo(PatrolCheckResult ab) {
			//逆序,由大到小 
			int result = 0;
			try {
				result = Integer.parseInt(ab.getScore()) - Integer.parseInt(this.getScore());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
}
