/*
 * One inspection option inside a ControlOpinion: text, an image reference and a description,
 * carried through a Parcel when the parent opinion is parcelled.
 */
package com.jh.precisecontrolcom.controlopinion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ControlOpinionOne implements Serializable,Parcelable {
    private String InspectOptionText;
    private String InspectOptionImage;
    private String InspectOptionDesc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InspectOptionText);
        dest.writeString(InspectOptionImage);
        dest.writeString(InspectOptionDesc);
    }
    /**
     * The only constructor declared, so the class has no implicit no-arg constructor; instances
     * are built from a Parcel.
     */
    public ControlOpinionOne(Parcel parcel){
        this.InspectOptionText=parcel.readString();
        this.InspectOptionImage=parcel.readString();
        this.InspectOptionDesc=parcel.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * ControlOpinion's Parcel constructor reads its list with this class's loader, and this
     * CREATOR rebuilds each element.
     */
    public static final Creator<ControlOpinionOne> CREATOR = new Creator<ControlOpinionOne>() {
        @Override
        public ControlOpinionOne[] newArray(int size) {
            return new ControlOpinionOne[size];
        }

        @Override
        public ControlOpinionOne createFromParcel(Parcel source) {
            return new ControlOpinionOne(source);
        }
    };
    public String getInspectOptionText() {
        return InspectOptionText;
    }

    public void setInspectOptionText(String inspectOptionText) {
        InspectOptionText = inspectOptionText;
    }

    public String getInspectOptionImage() {
        return InspectOptionImage;
    }

    public void setInspectOptionImage(String inspectOptionImage) {
        InspectOptionImage = inspectOptionImage;
    }

    public String getInspectOptionDesc() {
        return InspectOptionDesc;
    }

    public void setInspectOptionDesc(String inspectOptionDesc) {
        InspectOptionDesc = inspectOptionDesc;
    }
}
