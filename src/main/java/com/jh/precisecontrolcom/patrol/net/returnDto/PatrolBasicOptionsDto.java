/*
 * Carries a list of PatrolCheckResult and a message, and can travel either by Java serialization
 * or inside an Android Parcel. The Parcel path is symmetric: writeToParcel writes the list and
 * then the message, and CREATOR rebuilds an instance by handing the Parcel to the constructor,
 * which reads them back in that same order.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.precisecontrolcom.patrol.model.PatrolCheckResult;

import java.io.Serializable;
import java.util.List;

public class PatrolBasicOptionsDto implements Serializable, Parcelable {

    private static final long serialVersionUID = 8321219671452488158L;

    private List<PatrolCheckResult> Content;
    private String message;

    public List<PatrolCheckResult> getContent() {
        return Content;
    }

    public void setContent(List<PatrolCheckResult> content) {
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
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this order in step with the Parcel constructor; swapping the writes here without
        // swapping the reads there misreads both values.
        parcel.writeList(Content);
        parcel.writeString(message);
    }

    public PatrolBasicOptionsDto(Parcel parcel) {
        // The class loader lets the Parcel rebuild the PatrolCheckResult elements; the list comes
        // back as an ArrayList.
        Content = parcel.readArrayList(PatrolCheckResult.class.getClassLoader());
        message = parcel.readString();
    }

    public static final Parcelable.Creator<PatrolBasicOptionsDto> CREATOR = new Creator<PatrolBasicOptionsDto>() {
        @Override
        public PatrolBasicOptionsDto[] newArray(int len) {
            return new PatrolBasicOptionsDto[len];
        }

        @Override
        public PatrolBasicOptionsDto createFromParcel(Parcel source) {
            PatrolBasicOptionsDto dto = new PatrolBasicOptionsDto(source);
            return dto;
        }
    };
}
