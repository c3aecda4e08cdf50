/*
 * Models the response for the store map and bound-store request. It has the usual envelope of
 * success flag, code, message, detail and an empty Data part, and the real payload sits in
 * Content. Content holds the store list, the count-range buttons and two distance settings, and
 * each store entry holds its own contact list. A store entry resolves its id from two fields,
 * StoreId and Id: each getter prefers its own field and falls back to the other, and can append
 * the map colour to form a colour-specific key. Every type here implements Serializable, so a
 * response can be written out as one unit.
 */
package com.jh.precisecontrolcom.common.model.res;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/*
 * 接口返回-门店地图  绑定门店
 */
public class ResGetMapStoreData implements Serializable {

    /*返回内容*/
    private Content Content;

    public void setContent (Content Content) {
        this.Content = Content;
    }

    public Content getContent () {
        return this.Content;
    }

    /*返回消息*/
    private String Message;

    public void setMessage (String Message) {
        this.Message = Message;
    }

    public String getMessage () {
        return this.Message;
    }

    /*返回实际数据*/
    private Data Data;

    public void setData (Data Data) {
        this.Data = Data;
    }

    public Data getData () {
        return this.Data;
    }

    /*是否成功*/
    private boolean IsSuccess;

    public void setIsSuccess (boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess () {
        return this.IsSuccess;
    }

    /*返回代码*/
    private String Code;

    public void setCode (String Code) {
        this.Code = Code;
    }

    public String getCode () {
        return this.Code;
    }

    /*详情*/
    private String Detail;

    public void setDetail (String Detail) {
        this.Detail = Detail;
    }

    public String getDetail () {
        return this.Detail;
    }

    /**
     * Carries the map page payload: the count-range buttons, the store list and two distance
     * thresholds. Its button list reuses the nested button type from
     * ResGoverManagerSelfPatrolBusiness, so the same objects fit both responses.
     */
    public static class Content implements Serializable {

        /*按钮区间*/
        private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> NumberButtonList;

        public void setNumberButtonList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> NumberButtonList) {
            this.NumberButtonList = NumberButtonList;
        }

        public List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> getNumberButtonList() {
            return this.NumberButtonList;
        }

        /*门店基础信息列表*/
        private List<StoreBasicList> StoreBasicList;

        public void setStoreBasicList(List<StoreBasicList> StoreBasicList) {
            this.StoreBasicList = StoreBasicList;
        }

        public List<StoreBasicList> getStoreBasicList() {
            return this.StoreBasicList;
        }

        /*初始化距离 公里*/
        private int InitDistance;

        public void setInitDistance(int initDistance) {
            InitDistance = initDistance;
        }

        /**
         * Returns whole kilometres as an int, while ChangeIconDistance is in metres, so comparing
         * the two needs a factor of 1000: an InitDistance of 3 matches a ChangeIconDistance of
         * 3000.
         */
        public int getInitDistance() {
            return InitDistance;
        }

        /*改变图标距离 米*/
        private int ChangeIconDistance;

        public void setChangeIconDistance(int changeIconDistance) {
            ChangeIconDistance = changeIconDistance;
        }

        public int getChangeIconDistance() {
            return ChangeIconDistance;
        }
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * ResGetMapStoreData. Both implement Serializable, so serializing a store entry also writes
     * that enclosing response.
     */
    public class StoreBasicList implements Serializable{

        /*PatrolId 巡店任务Id*/
        private String PatrolId;

        public void setPatrolId(String PatrolId) {
            this.PatrolId = PatrolId;
        }

        public String getPatrolId() {
            return this.PatrolId;
        }

        /*TaskId 任务Id*/
        private String TaskId;

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public String getTaskId() {
            return this.TaskId;
        }

        /*StoreId 门店id 统计圆点*/
        private String StoreId;

        public void setStoreId (String StoreId) {
            this.StoreId = StoreId;
        }

        /**
         * With the flag set, appends a hyphen and the MapColor int to the resolved store id, so
         * the same store gives a different key for each colour: id "S1" with MapColor 7 yields
         * "S1-7". Without the flag it returns the same as getStoreId().
         */
        public String getStoreId(boolean isGetColor) {
            if (isGetColor) {
                return getStoreId()+"-"+MapColor;
            } else {
                return getStoreId();
            }
        }

        /**
         * Falls back to Id when StoreId is null or empty, so either field alone is enough: StoreId
         * null and Id "A" gives "A". If both are empty, Id is returned as it is, and when Id is
         * null the keyed form then becomes "null-" plus the colour.
         */
        public String getStoreId () {
            return !TextUtils.isEmpty(StoreId) ? StoreId : Id;
        }

        /*Id 门店id 单个圆点*/
        private String Id;

        public void setId (String Id) {
            this.Id = Id;
        }

        /**
         * Works like getStoreId(boolean) but starts from getId(), so the prefix prefers Id over
         * StoreId.
         */
        public String getId(boolean isGetColor) {
            if (isGetColor) {
                return getId()+"-"+MapColor;
            } else {
                return getId();
            }
        }

        /**
         * Prefers Id and falls back to StoreId, the reverse order of getStoreId(). When both are
         * non-empty and differ, the two getters return different values.
         */
        public String getId () {
            return !TextUtils.isEmpty(Id) ? Id : StoreId;
        }

        /*Name 名字*/
        private String Name;

        public void setName (String Name) {
            this.Name = Name;
        }

        public String getName () {
            return this.Name;
        }

        /*Address 地址*/
        private String Address;

        public void setAddress (String Address) {
            this.Address = Address;
        }

        public String getAddress () {
            return this.Address;
        }

        /*Longitude 经度*/
        private double Longitude;

        public void setLongitude (double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLongitude () {
            return this.Longitude;
        }

        /*Latitude 纬度*/
        private double Latitude;

        public void setLatitude (double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLatitude () {
            return this.Latitude;
        }

        /*MapColor  色值*/
        private int MapColor;

        /**
         * Stored as a plain int and used unchanged as the suffix in the keyed id getters above.
         */
        public void setMapColor (int MapColor) {
            this.MapColor = MapColor;
        }

        public int getMapColor () {
            return this.MapColor;
        }

        /*ShowCount  显示的数量*/
        private int ShowCount;

        public void setShowCount (int ShowCount) {
            this.ShowCount = ShowCount;
        }

        public int getShowCount () {
            return this.ShowCount;
        }

        /*Status  状态  10是 无社区 */
        private int Status;
        /**
         * The Status value that the field comment marks as no community; getStatus() equals this
         * constant in that case.
         */
        public static final int NOCOMMUNITY = 10;

        public void setStatus (int Status) {
            this.Status = Status;
        }

        public int getStatus () {
            return this.Status;
        }

        /*IsCurrStore  是否当前门店*/
        private boolean IsCurrStore;

        public void setIsCurrStore (boolean IsCurrStore) {
            this.IsCurrStore = IsCurrStore;
        }

        public boolean getIsCurrStore () {
            return this.IsCurrStore;
        }

        /*当前状态Txt*/
        private String StatusTxt;

        public void setStatusTxt (String StatusTxt) {
            this.StatusTxt = StatusTxt;
        }

        public String getStatusTxt () {
            return this.StatusTxt;
        }

        /*DataDiff  差值*/
        private String DataDiff;

        public void setDataDiff (String DataDiff) {
            this.DataDiff = DataDiff;
        }

        public String getDataDiff () {
            return this.DataDiff;
        }

        /*门店状态*/
        private int StoreStatus;
        public int getStoreStatus() {
            return StoreStatus;
        }

        public void setStoreStatus(int storeStatus) {
            StoreStatus = storeStatus;
        }

        /*距离 公里*/
        private double Distance;

        /**
         * Kept as a double in kilometres, unlike the int InitDistance in Content, so fractional
         * distances are kept.
         */
        public void setDistance(double distance) {
            Distance = distance;
        }

        public double getDistance() {
            return Distance;
        }

        /**
         * Contact entries for this store. The list is null until set, and iterating a null list
         * throws.
         */
        private List<PeopleList> PeopleList;
        /**
         * Reads the same IsCurrStore field as getIsCurrStore(), and setCurrStore writes the same
         * field as setIsCurrStore, so the two pairs always agree.
         */
        public boolean isCurrStore() {
            return IsCurrStore;
        }

        public void setCurrStore(boolean currStore) {
            IsCurrStore = currStore;
        }

        public List<PeopleList> getPeopleList() {
            return PeopleList;
        }

        public void setPeopleList(List<PeopleList> peopleList) {
            PeopleList = peopleList;
        }

        /**
         * Inner to StoreBasicList, so each contact holds a reference to its store entry and,
         * through it, to the whole response when serialized.
         */
        public class PeopleList implements Serializable{
            private String UserId;

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            private String People;

            public String getPeople() {
                return People;
            }

            public void setPeople(String people) {
                People = people;
            }

            private String Phone;

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String phone) {
                Phone = phone;
            }

        }
    }

    /**
     * Has no fields, so the response's Data part carries no values here; getData() returns null
     * until an instance is set.
     */
    public static class Data implements Serializable {

    }

}
