/*
 * Wraps a list of PatrolCheckRule items with a message so it can travel between Android components
 * as a Parcelable or through Java serialization.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.patrol.model.PatrolCheckResult;
import com.jh.patrol.model.PatrolCheckRule;

import java.io.Serializable;
import java.util.List;

public class PatrolRuleDto implements Serializable, Parcelable{

    private static final long serialVersionUID = 8321219671452488158L;
    private List<PatrolCheckRule> Content;
    private String message;
    
    /**
     * Writes Content and then message; the Parcel constructor reads them back in that same order,
     * so both methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(Content);
        dest.writeString(message);
    }
    
    public PatrolRuleDto(Parcel parcel) {
        // readArrayList rebuilds the list using the class loader of PatrolCheckResult to resolve
        // element classes, and the raw list is assigned without an element type check.
        Content = parcel.readArrayList(PatrolCheckResult.class.getClassLoader());
        message = parcel.readString();
    }
    
    public List<PatrolCheckRule> getContent() {
        return Content;
    }

    public void setContent(List<PatrolCheckRule> content) {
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
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }
    
    public static final Parcelable.Creator<PatrolRuleDto> CREATOR = new Parcelable.Creator<PatrolRuleDto>() {  
        public PatrolRuleDto[] newArray(int size) {  
            return new PatrolRuleDto[size];  
        }  
          
        @Override
        public PatrolRuleDto createFromParcel(Parcel source) {  
          return new PatrolRuleDto(source); 
        }
      }; 
}
