/*
 * Wraps a message and a ReturnLawChoice content made of three lists: ComInspectTypeList,
 * LocationList and StoreTypeList. ReturnLawChoice is a non-static inner class whose list fields
 * are public yet also have getters and setters, so callers can reach them either way. The outer
 * class declares both Serializable and Parcelable.
 */
package com.jh.precisecontrolcom.patrol.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.precisecontrolcom.patrol.model.ReturnLawLocation;
import com.jh.precisecontrolcom.patrol.model.ReturnLawStoreType;

import java.io.Serializable;
import java.util.List;

public class ReturnLawChoiceDto implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Being an inner class, each ReturnLawChoice needs an enclosing ReturnLawChoiceDto to be
     * created, and serializing it also serializes that enclosing object.
     */
    public class ReturnLawChoice implements Serializable {
        /**
         * Uses the same element type, ReturnLawStoreType, as StoreTypeList.
         */
        public List<ReturnLawStoreType> ComInspectTypeList;
        public List<ReturnLawLocation> LocationList;
        public List<ReturnLawStoreType> StoreTypeList;

        public ReturnLawChoice() {
        }

        /**
         * Stores the three list references as passed, without copying or null checks.
         */
        public ReturnLawChoice(List<ReturnLawStoreType> comInspectTypeList, List<ReturnLawLocation> locationList, List<ReturnLawStoreType> storeTypeList) {
            ComInspectTypeList = comInspectTypeList;
            LocationList = locationList;
            StoreTypeList = storeTypeList;
        }

        public List<ReturnLawStoreType> getComInspectTypeList() {
            return ComInspectTypeList;
        }

        public void setComInspectTypeList(List<ReturnLawStoreType> comInspectTypeList) {
            ComInspectTypeList = comInspectTypeList;
        }

        public List<ReturnLawLocation> getLocationList() {
            return LocationList;
        }

        public void setLocationList(List<ReturnLawLocation> locationList) {
            LocationList = locationList;
        }

        public List<ReturnLawStoreType> getStoreTypeList() {
            return StoreTypeList;
        }

        public void setStoreTypeList(List<ReturnLawStoreType> storeTypeList) {
            StoreTypeList = storeTypeList;
        }
    }

    private ReturnLawChoice Content;
    private String Message;

    public ReturnLawChoice getContent() {
        return Content;
    }

    public void setContent(ReturnLawChoice Content) {
        this.Content = Content;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
