/*
 * A score type with id, size flag, maximum score and scale name. Like the score item, it can be
 * passed through a Parcel or serialized. writeToParcel and the Parcel constructor share one field
 * order, and CREATOR uses that constructor to rebuild instances.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//门店历史等级得分
public class PatrolQualityScoreType implements Serializable,Parcelable {
    private static final long serialVersionUID = 1L;
    private String Id;//	2	
    /**
     * The flag is kept as text, so test it by string comparison with the sender's value.
     */
    private String IsBySize;//	0		
    /**
     * The max score may be a non-numeric placeholder, as the trailing note shows, so check it
     * before parsing.
     */
    private String MaxScore;//	”—“	
    private String ScaleName;//	历史风险	
    
    /**
     * The no-arg constructor leaves all four fields null.
     */
    public PatrolQualityScoreType(){
        super();
    }
    public int describeContents() {
        return 0;
    }

    /**
     * The order is Id, IsBySize, MaxScore, ScaleName, and the Parcel constructor must read in the
     * same sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(IsBySize);
        dest.writeString(MaxScore);
        dest.writeString(ScaleName);
    }
    
    public PatrolQualityScoreType(Parcel parcel) {
        Id = parcel.readString();
        IsBySize = parcel.readString();
        MaxScore = parcel.readString();
        ScaleName = parcel.readString();
    }
    
    /**
     * Required static CREATOR for unparcelling. newArray only allocates, and createFromParcel
     * builds each element.
     */
    public static final Parcelable.Creator<PatrolQualityScoreType> CREATOR = new Parcelable.Creator<PatrolQualityScoreType>() {

        @Override
        public PatrolQualityScoreType[] newArray(int size) {
            return new PatrolQualityScoreType[size];
        }

        @Override
        public PatrolQualityScoreType createFromParcel(Parcel source) {
            return new PatrolQualityScoreType(source);
        }
    };

    public String getIsBySize() {
        return IsBySize;
    }
    public void setIsBySize(String isBySize) {
        this.IsBySize = isBySize;
    }
    public String getMaxScore() {
        return MaxScore;
    }

    public void setMaxScore(String maxScore) {
        this.MaxScore = maxScore;
    }

    public String getScaleName() {
        return ScaleName;
    }

    public void setScaleName(String scaleName) {
        this.ScaleName = scaleName;
    }

    public String getId() {
        return Id;
    }
    public void setId(String id) {
        Id = id;
    }
}
