/*
 * Carries a list of PatrolCheck items and a message string, and passes them as a Parcel or by Java
 * serialization. writeToParcel and the Parcel constructor must handle the list first and the
 * message second. The only constructor reads from a Parcel.
 */
package com.jh.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class PatrolInspectOptionsDto implements Serializable ,Parcelable{
	private static final long serialVersionUID = 8321219671452488158L;
	
	private List<PatrolCheck> Content;
	private String message;
	
	public List<PatrolCheck> getContent() {
		return Content;
	}
	public void setContent(List<PatrolCheck> content) {
		Content = content;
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
		// writeList writes each element with its type, so each PatrolCheck is written through its
		// own writeToParcel.
		dest.writeList(Content);
		dest.writeString(message);
	}

	public static final Parcelable.Creator<PatrolInspectOptionsDto> CREATOR = new Parcelable.Creator<PatrolInspectOptionsDto>() {  
        public PatrolInspectOptionsDto[] newArray(int size) {  
            return new PatrolInspectOptionsDto[size];  
        }  
        @Override  
        public PatrolInspectOptionsDto createFromParcel(Parcel source) {  
            return new PatrolInspectOptionsDto(source);  
        } 
    };
    
    public PatrolInspectOptionsDto(Parcel parcel) {
    	// The PatrolCheck class loader lets readArrayList find that class's CREATOR when it
    	// rebuilds each element.
    	Content = parcel.readArrayList(PatrolCheck.class.getClassLoader());
    	message = parcel.readString();
    }
}
