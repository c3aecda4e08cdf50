/*
 * Carries a list of PatrolCheckResult entries and a message string, and passes them between
 * Android components as a Parcel or by Java serialization. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: the list first, then the message. The
 * only constructor reads from a Parcel.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class PatrolBasicOptionsDto implements Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	
	private List<PatrolCheckResult> Content;
	private String message;
	
	public List<PatrolCheckResult> getContent() {
		return Content;
	}
	public void setContent(List<PatrolCheckResult> content) {
		this.Content = content;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeList records each element together with its type, so each PatrolCheckResult is
		// written through its own writeToParcel.
		dest.writeList(Content);
		dest.writeString(message);
	}

	public static final Parcelable.Creator<PatrolBasicOptionsDto> CREATOR = new Parcelable.Creator<PatrolBasicOptionsDto>() {  
        public PatrolBasicOptionsDto[] newArray(int size) {  
            return new PatrolBasicOptionsDto[size];  
        }  
        @Override  
        public PatrolBasicOptionsDto createFromParcel(Parcel source) {  
            return new PatrolBasicOptionsDto(source);  
        } 
    };
    
    public PatrolBasicOptionsDto(Parcel parcel) {
    	// The PatrolCheckResult class loader lets readArrayList find that class's CREATOR when it
    	// rebuilds each element; the list must be read before the message, as it was written.
    	Content = parcel.readArrayList(PatrolCheckResult.class.getClassLoader());
    	message = parcel.readString();
    }
}
