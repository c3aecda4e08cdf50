/*
 * A score item, with its id, basic flag, name, static score and scale id, that can cross Android
 * process or activity boundaries via Parcel and also be written with Java serialization. The
 * Parcel form writes all five strings in a fixed order, and the Parcel constructor reads them back
 * in that same order, which CREATOR relies on.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//门店历史等级得分
public class PatrolQualityScore implements Serializable,Parcelable {
    /**
     * Fixed version id, so serialized instances stay readable as long as the field layout is
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String Id;//	子项目id	
    private String IsBasic;//	是否基础			
    private String ItemName;//	子项目名称		
    private String ItemScore;//	　静态得分	
    private String ScaleId;//	　类型id	
    
    public PatrolQualityScore(){
        super();
    }
    /**
     * The four-argument constructor leaves ScaleId null. Set it separately if a receiver needs it,
     * since it is still parcelled as null.
     */
    public PatrolQualityScore(String id, String isBasic, String itemName, String itemScore){
        super();
        Id = id;
        IsBasic = isBasic;
        ItemName = itemName;
        ItemScore = itemScore;
    }
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is Id, IsBasic, ItemName, ItemScore, ScaleId. Any change here must be mirrored
     * in the Parcel constructor, or values shift into the wrong fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(IsBasic);
        dest.writeString(ItemName); 
        dest.writeString(ItemScore);
        dest.writeString(ScaleId);
    }
    
    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    public PatrolQualityScore(Parcel parcel) {
        Id = parcel.readString();
        IsBasic = parcel.readString();
        ItemName = parcel.readString();
        ItemScore = parcel.readString();
        ScaleId = parcel.readString();
    }
    
    /**
     * Android finds this static CREATOR by name when it unparcels the type. Without it, reading
     * the object from an Intent or Bundle fails.
     */
    public static final Parcelable.Creator<PatrolQualityScore> CREATOR = new Parcelable.Creator<PatrolQualityScore>() {

        @Override
        public PatrolQualityScore[] newArray(int size) {
            return new PatrolQualityScore[size];
        }

        @Override
        public PatrolQualityScore createFromParcel(Parcel source) {
            return new PatrolQualityScore(source);
        }
    };

    public String getScaleId() {
        return ScaleId;
    }
    public void setScaleId(String scaleId) {
        ScaleId = scaleId;
    }
    public String getIsBasic() {
        return IsBasic;
    }
    public void setIsBasic(String isBasic) {
        this.IsBasic = isBasic;
    }
    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public String getItemScore() {
        return ItemScore;
    }

    public void setItemScore(String itemScore) {
        this.ItemScore = itemScore;
    }

    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
}
