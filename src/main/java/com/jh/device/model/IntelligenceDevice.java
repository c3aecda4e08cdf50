/*
 * Holds one device record as 21 string fields, with a getter and setter for each. It is
 * Parcelable, so records can move between Android components. writeToParcel flattens the fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two sides form one format that must change together. The no-argument constructor
 * leaves every field null until the setters fill it.
 */
package com.jh.device.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IntelligenceDevice implements Parcelable {
    /**
     * Every attribute is stored as a String, numeric ones included, so values pass through this
     * class unparsed and unconverted.
     */
    private String DeviceValue;

    private String Id;

    private String LegendPic;

    private String Name;

    private String State;

    private String Unit;

    private String AbnormalPrompt;
    private String Cordon;
    private String DeviceType;
    private String DeviceTypeName;
    private String NormalPrompt;
    private String Pic;
    private String Place;
    private String StateName;
    private String StoreId;
    /**
     * The limits and their comparison operators are separate strings, and this class never
     * evaluates them against DeviceValue.
     */
    private String MaxOperator;
    private String MaxValue;
    private String MinOperator;
    private String MinValue;
    private String PlaceId;
    /**
     * LegendName is last in declaration, in writeToParcel and in the Parcel constructor. A new
     * field should be appended at the same position in both methods to keep the parcel layout
     * aligned.
     */
    private String LegendName;

    /**
     * 图例名称
     *
     * @return
     */
    public String getLegendName() {
        return LegendName;
    }

    /**
     * 图例名称
     *
     * @param legendName
     */
    public void setLegendName(String legendName) {
        LegendName = legendName;
    }

    /**
     * 设备的值
     *
     * @return
     */
    public String getDeviceValue() {
        return DeviceValue;
    }

    /**
     * 设备的值
     *
     * @param deviceValue
     */
    public void setDeviceValue(String deviceValue) {
        DeviceValue = deviceValue;
    }

    /**
     * 主键
     *
     * @return
     */
    public String getId() {
        return Id;
    }

    /**
     * 主键
     *
     * @param id
     */
    public void setId(String id) {
        Id = id;
    }

    /**
     * 图例Id
     *
     * @return
     */
    public String getLegendPic() {
        return LegendPic;
    }

    /**
     * 图例Id
     *
     * @param legendPic
     */
    public void setLegendPic(String legendPic) {
        LegendPic = legendPic;
    }

    /**
     * 名称
     *
     * @return
     */
    public String getName() {
        return Name;
    }

    /**
     * 名称
     *
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * 状态
     *
     * @return
     */
    public String getState() {
        return State;
    }

    /**
     * 状态
     *
     * @param state
     */
    public void setState(String state) {
        State = state;
    }

    /**
     * 单位
     *
     * @return
     */
    public String getUnit() {
        return Unit;
    }

    /**
     * 单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * 异常状态时提示
     *
     * @return
     */
    public String getAbnormalPrompt() {
        return AbnormalPrompt;
    }

    /**
     * 异常状态时提示
     *
     * @param abnormalPrompt
     */
    public void setAbnormalPrompt(String abnormalPrompt) {
        AbnormalPrompt = abnormalPrompt;
    }

    /**
     * 告警Id
     *
     * @return
     */
    public String getCordon() {
        return Cordon;
    }

    /**
     * 告警Id
     *
     * @param cordon
     */
    public void setCordon(String cordon) {
        Cordon = cordon;
    }

    /**
     * 设备类型
     *
     * @return
     */
    public String getDeviceType() {
        return DeviceType;
    }

    /**
     * 设备类型
     *
     * @param deviceType
     */
    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    /**
     * 设备类型名称
     *
     * @return
     */
    public String getDeviceTypeName() {
        return DeviceTypeName;
    }

    /**
     * 设备类名称
     *
     * @param deviceTypeName
     */
    public void setDeviceTypeName(String deviceTypeName) {
        DeviceTypeName = deviceTypeName;
    }

    /**
     * 正常状态时提示语
     *
     * @return
     */
    public String getNormalPrompt() {
        return NormalPrompt;
    }

    /**
     * 正常状态时提示语
     *
     * @param normalPrompt
     */
    public void setNormalPrompt(String normalPrompt) {
        NormalPrompt = normalPrompt;
    }

    /**
     * 图片
     *
     * @return
     */
    public String getPic() {
        return Pic;
    }

    /**
     * 图片
     *
     * @param pic
     */
    public void setPic(String pic) {
        Pic = pic;
    }

    /**
     * 位置
     *
     * @return
     */
    public String getPlace() {
        return Place;
    }

    /**
     * 位置
     *
     * @param place
     */
    public void setPlace(String place) {
        Place = place;
    }

    /**
     * 状态名称
     *
     * @return
     */
    public String getStateName() {
        return StateName;
    }

    /**
     * 状态名称
     *
     * @param stateName
     */
    public void setStateName(String stateName) {
        StateName = stateName;
    }

    /**
     * 集团Id
     *
     * @return
     */
    public String getStoreId() {
        return StoreId;
    }

    /**
     * 集团Id
     *
     * @param storeId
     */
    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    /**
     * 高极值比较符
     *
     * @return
     */
    public String getMaxOperator() {
        return MaxOperator;
    }

    /**
     * 高极值比较符
     *
     * @param maxOperator
     */
    public void setMaxOperator(String maxOperator) {
        MaxOperator = maxOperator;
    }

    /**
     * 高极值
     *
     * @return
     */
    public String getMaxValue() {
        return MaxValue;
    }

    /**
     * 高极值
     *
     * @param maxValue
     */
    public void setMaxValue(String maxValue) {
        MaxValue = maxValue;
    }

    /**
     * 低级值比较符
     *
     * @return
     */
    public String getMinOperator() {
        return MinOperator;
    }

    /**
     * 低级值比较符
     *
     * @param minOperator
     */
    public void setMinOperator(String minOperator) {
        MinOperator = minOperator;
    }

    /**
     * 低极值
     *
     * @return
     */
    public String getMinValue() {
        return MinValue;
    }

    /**
     * 低极值
     *
     * @param minValue
     */
    public void setMinValue(String minValue) {
        MinValue = minValue;
    }

    /**
     * 位置Id
     *
     * @return
     */
    public String getPlaceId() {
        return PlaceId;
    }

    /**
     * 位置Id
     *
     * @param placeId
     */
    public void setPlaceId(String placeId) {
        PlaceId = placeId;
    }

    /**
     * Writes all 21 fields as strings in declaration order, and flags is ignored. The Parcel
     * constructor reads in exactly this order, so any insert, removal or reorder must be mirrored
     * there. Otherwise every later value lands in the wrong field: dropping Unit here, for
     * example, would load AbnormalPrompt's text into Unit and shift everything after it by one.
     * Parcel.writeString accepts null, and readString returns it as null, so unset fields survive
     * the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.DeviceValue);
        dest.writeString(this.Id);
        dest.writeString(this.LegendPic);
        dest.writeString(this.Name);
        dest.writeString(this.State);
        dest.writeString(this.Unit);
        dest.writeString(this.AbnormalPrompt);
        dest.writeString(this.Cordon);
        dest.writeString(this.DeviceType);
        dest.writeString(this.DeviceTypeName);
        dest.writeString(this.NormalPrompt);
        dest.writeString(this.Pic);
        dest.writeString(this.Place);
        dest.writeString(this.StateName);
        dest.writeString(this.StoreId);
        dest.writeString(this.MaxOperator);
        dest.writeString(this.MaxValue);
        dest.writeString(this.MinOperator);
        dest.writeString(this.MinValue);
        dest.writeString(this.PlaceId);
        dest.writeString(this.LegendName);
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a record by reading 21 strings in the order writeToParcel wrote them. The parcel
     * must be positioned at the start of this object's data, and each read advances it by one
     * string.
     */
    public IntelligenceDevice(Parcel parcel) {
        this.DeviceValue = parcel.readString();
        this.Id = parcel.readString();
        this.LegendPic = parcel.readString();
        this.Name = parcel.readString();
        this.State = parcel.readString();
        this.Unit = parcel.readString();
        this.AbnormalPrompt = parcel.readString();
        this.Cordon = parcel.readString();
        this.DeviceType = parcel.readString();
        this.DeviceTypeName = parcel.readString();
        this.NormalPrompt = parcel.readString();
        this.Pic = parcel.readString();
        this.Place = parcel.readString();
        this.StateName = parcel.readString();
        this.StoreId = parcel.readString();
        this.MaxOperator = parcel.readString();
        this.MaxValue = parcel.readString();
        this.MinOperator = parcel.readString();
        this.MinValue = parcel.readString();
        this.PlaceId = parcel.readString();
        this.LegendName = parcel.readString();
    }

    /**
     * Leaves every field null, for records that are filled afterwards through the setters.
     */
    public IntelligenceDevice() {
        super();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<IntelligenceDevice> CREATOR = new Creator<IntelligenceDevice>() {

        @Override
        public IntelligenceDevice[] newArray(int size) {
            return new IntelligenceDevice[size];
        }

        @Override
        public IntelligenceDevice createFromParcel(Parcel source) {
            return new IntelligenceDevice(source);
        }
    };
}
