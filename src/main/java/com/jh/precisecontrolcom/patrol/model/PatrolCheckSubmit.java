/*
 * Carries one submitted check answer: a status, a picture, an inspect option id and that option's
 * text. It supports Java serialization and Android parcels, and writeToParcel and the Parcel
 * constructor move the four strings in the same order.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolCheckSubmit implements Serializable,Parcelable{
    private static final long serialVersionUID = 8321219671452488158L;
    private String Status;
    private String Picture;
    private String InspectOptionId;
    private String InspectOptionText;
    /**
     * Leaves all four strings null until setters run.
     */
    public PatrolCheckSubmit(){

    }

    /**
     * Writes Status, Picture, InspectOptionId, then InspectOptionText. The Parcel constructor
     * reads them back in that exact sequence, so changing one side alone mixes up the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Status);
        dest.writeString(Picture);
        dest.writeString(InspectOptionId);
        dest.writeString(InspectOptionText);

    }

    public PatrolCheckSubmit(Parcel parcel){
        Status=parcel.readString();
        Picture=parcel.readString();
        InspectOptionId=parcel.readString();
        InspectOptionText= parcel.readString();

    }
    public static final Parcelable.Creator<PatrolCheckSubmit> CREATOR = new Parcelable.Creator<PatrolCheckSubmit>() {
        @Override
        public PatrolCheckSubmit[] newArray(int size) {
            return new PatrolCheckSubmit[size];
        }

        @Override
        public PatrolCheckSubmit createFromParcel(Parcel source) {
            return new PatrolCheckSubmit(source);
        }
    };

    /**
     * Copies the four values as given; nulls are kept, and the parcel writes and reads them back
     * as null strings.
     */
    public PatrolCheckSubmit(String status, String picture, String inspectOptionId,String inspectOptionText) {
        this.Status = status;
        this.Picture = picture;
        this.InspectOptionId = inspectOptionId;
        this.InspectOptionText = inspectOptionText;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getInspectOptionId() {
        return InspectOptionId;
    }

    public void setInspectOptionId(String InspectOptionId) {
        this.InspectOptionId = InspectOptionId;
    }
    public String getInspectOptionText() {
        return InspectOptionText;
    }

    public void setInspectOptionText(String inspectOptionText) {
        InspectOptionText = inspectOptionText;
    }
    @Override
    public int describeContents() {
        return 0;
    }

}
