package com.jh.precisecontrolcom.randomexamine.dto.resp;

import java.util.List;

/**
 * Response with the patrol markers inside the visible map area.
 */
public class RespRanMapList {

    private boolean Success;
    private String Code;
    private String Message;
    private List<MapListBean> MapList;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<MapListBean> getMapList() {
        return MapList;
    }

    public void setMapList(List<MapListBean> MapList) {
        this.MapList = MapList;
    }

    /**
     * One marker of the map: a patrol at a store. MapType 1 is a task marker, whose MapState 3 is a
     * live store; TaskKeep is the task time shown on it and MapNumber the count shown.
     */
    public static class MapListBean {

        private String PatrolId;
        private String StoreId;
        private String StoreName;
        private double Latitude;
        private double Longitude;
        private int MapType;
        private int MapState;
        private String TaskKeep;
        private int MapNumber;

        public String getPatrolId() {
            return PatrolId;
        }

        public void setPatrolId(String PatrolId) {
            this.PatrolId = PatrolId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public int getMapType() {
            return MapType;
        }

        public void setMapType(int MapType) {
            this.MapType = MapType;
        }

        public int getMapState() {
            return MapState;
        }

        public void setMapState(int MapState) {
            this.MapState = MapState;
        }

        public String getTaskKeep() {
            return TaskKeep;
        }

        public void setTaskKeep(String TaskKeep) {
            this.TaskKeep = TaskKeep;
        }

        public int getMapNumber() {
            return MapNumber;
        }

        public void setMapNumber(int MapNumber) {
            this.MapNumber = MapNumber;
        }
    }
}
