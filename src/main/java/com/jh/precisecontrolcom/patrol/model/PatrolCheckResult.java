/*
 * Describes one check result option with an id, a default marker, text, type, previous id, score,
 * store type and a reform flag. Instances travel by Java serialization or Android parcels. The
 * natural ordering sorts results by numeric score, highest first.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PatrolCheckResult implements Comparable<PatrolCheckResult>,Serializable,Parcelable {
    private static final long serialVersionUID = 8321219671452488158L;

    private String Id;
    private String IsDefault;
    private String Text;
    private String Type;
    private String PreviousId;
    private String Score;
    private String StoreTypeId;
    private boolean IsReform;
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(IsDefault);
        dest.writeString(Text);
        dest.writeString(Type);
        dest.writeString(PreviousId);
        dest.writeString(Score);
        dest.writeString(StoreTypeId);
        // The boolean is written as an int: 1 for true, 0 for false.
        dest.writeInt(IsReform?1:0);
    }
    public PatrolCheckResult(Parcel parcel){
        Id=parcel.readString();
        IsDefault=parcel.readString();
        Text=parcel.readString();
        Type=parcel.readString();
        PreviousId=parcel.readString();
        Score=parcel.readString();
        StoreTypeId=parcel.readString();
        // Only exactly 1 reads back as true; any other int becomes false.
        IsReform=parcel.readInt()==1;
    }
    public static final Parcelable.Creator<PatrolCheckResult> CREATOR = new Parcelable.Creator<PatrolCheckResult>() {
        @Override
        public PatrolCheckResult[] newArray(int size) {
            return new PatrolCheckResult[size];
        }

        @Override
        public PatrolCheckResult createFromParcel(Parcel source) {
            return new PatrolCheckResult(source);
        }
    };

    /**
     * Leaves every string null and IsReform false. Score must be set to an integer string for
     * compareTo to order this result by value.
     */
    public PatrolCheckResult(){

    }

    public String getStoreTypeId() {
        return StoreTypeId;
    }

    public void setStoreTypeId(String storeTypeId) {
        StoreTypeId = storeTypeId;
    }

    public String getPreviousId() {
        return PreviousId;
    }

    public void setPreviousId(String previousId) {
        PreviousId = previousId;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public boolean isIsReform() {
        return IsReform;
    }

    public void setIsReform(boolean isReform) {
        IsReform = isReform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subtracts this score from the other's, which gives descending order. For example, with this
     * score "3" and the other "5" the result is 2, so this sorts after the other. If either score
     * is null or not an integer, parseInt throws, the stack trace is printed and 0 is returned, so
     * that pair compares as equal.
     */
    @Override
    public int compareTo(PatrolCheckResult another) {
        int result=0;
        try {
            result=Integer.parseInt(another.getScore())-Integer.parseInt(this.getScore());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

}
