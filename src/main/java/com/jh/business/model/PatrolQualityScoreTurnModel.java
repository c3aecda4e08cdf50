/*
 * Bundles the values passed when moving to a score screen, such as the store id, type names and
 * ids, date, scale, scores and a show-people flag, into one Parcelable object. The caller fills it
 * with setters, and Android rebuilds it on the other side through CREATOR and the Parcel
 * constructor. These read fields in the same fixed order that writeToParcel writes them, which
 * differs from the declaration order.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转types实体类
 *
 */
public class PatrolQualityScoreTurnModel implements Parcelable{
    /**
     * ScaleModel ID
     */
    private String typeId;
    private String Formula;
    //门店id
    private String storeId; 
    //类型名称
    private String typeSecName;
    private String typeName; 
    private String date; 
    private String typeScale; 
    private String type; 
    /**
     * The score, maximum and dynamic score are all strings. Parse them before doing any
     * arithmetic.
     */
    private String scoreNum;
    private String maxScore;
    /**
     * A flag carried as text and not as a boolean, so receivers must compare it against the exact
     * string the sender used.
     */
    private String isShowStorePeople;
    //跳转时传一个动态才是用的得分
    private String DynamicScore;
    
    /**
     * The no-arg constructor leaves every field null. A null string parcels and unparcels back to
     * null.
     */
    public PatrolQualityScoreTurnModel() {
        super();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Write order: storeId, typeSecName, typeName, date, typeScale, type, scoreNum, typeId,
     * Formula, maxScore, isShowStorePeople, DynamicScore. typeId is declared first but travels
     * eighth, so keep the Parcel constructor aligned when adding or moving fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(typeSecName);
        dest.writeString(typeName);
        dest.writeString(date);
        dest.writeString(typeScale);
        dest.writeString(type);
        dest.writeString(scoreNum);
        dest.writeString(typeId);
        dest.writeString(Formula);
        dest.writeString(maxScore);
        dest.writeString(isShowStorePeople);
        dest.writeString(DynamicScore);
    }
    /**
     * Mirrors writeToParcel position by position. If one read is skipped or swapped, every later
     * field gets its neighbour's value, for example typeId receiving the Formula text.
     */
    public PatrolQualityScoreTurnModel(Parcel parcel) {
        storeId = parcel.readString();
        typeSecName = parcel.readString();
        typeName = parcel.readString();
        date = parcel.readString();
        typeScale = parcel.readString();
        type = parcel.readString();
        scoreNum = parcel.readString();
        typeId = parcel.readString();
        Formula = parcel.readString();
        maxScore = parcel.readString();
        isShowStorePeople = parcel.readString();
        // DynamicScore is read last because it is written last. Append any new field after it at
        // both ends.
        DynamicScore = parcel.readString();
        
    }
    public String getDynamicScore() {
        return DynamicScore;
    }
    public void setDynamicScore(String dynamicScore) {
        DynamicScore = dynamicScore;
    }
    public String getIsShowStorePeople() {
        return isShowStorePeople;
    }
    public void setIsShowStorePeople(String isShowStorePeople) {
        this.isShowStorePeople = isShowStorePeople;
    }
    public String getMaxScore() {
        return maxScore;
    }
    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }
    public String getStoreId() {
        return storeId;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getTypeSecName() {
        return typeSecName;
    }
    public void setTypeSecName(String typeSecName) {
        this.typeSecName = typeSecName;
    }
    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getTypeScale() {
        return typeScale;
    }
    public void setTypeScale(String typeScale) {
        this.typeScale = typeScale;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getScoreNum() {
        return scoreNum;
    }
    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }
    public String getTypeId() {
        return typeId;
    }
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public String getFormula() {
        return Formula;
    }
    public void setFormula(String formula) {
        Formula = formula;
    }
    
    /**
     * Android looks up this CREATOR when the model is unparcelled from an Intent or Bundle. It
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<PatrolQualityScoreTurnModel> CREATOR = new Parcelable.Creator<PatrolQualityScoreTurnModel>() {
        
        @Override
        public PatrolQualityScoreTurnModel[] newArray(int size) {
            return new PatrolQualityScoreTurnModel[size];
        }
        
        @Override
        public PatrolQualityScoreTurnModel createFromParcel(Parcel source) {
            return new PatrolQualityScoreTurnModel(source);
        }
    };
}
