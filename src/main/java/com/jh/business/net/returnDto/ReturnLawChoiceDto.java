/*
 * Response whose Content is a ReturnLawChoice holding three lists: ComInspectTypeList and
 * StoreTypeList of ReturnLawStoreType, and LocationList of ReturnLawLocation. Message is the only
 * other top-level field. The lists are public and can also be reached through accessors.
 */
package com.jh.business.net.returnDto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jh.business.model.ReturnLawLocation;
import com.jh.business.model.ReturnLawStoreType;

import java.io.Serializable;
import java.util.List;

public class ReturnLawChoiceDto implements Serializable, Parcelable {


    /**
     * This is an inner, non-static class, so it is created through an enclosing ReturnLawChoiceDto
     * instance.
     */
    public class ReturnLawChoice implements Serializable
    {
        public List<ReturnLawStoreType> ComInspectTypeList;
        public List<ReturnLawLocation> LocationList;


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



        /**
         * StoreTypeList has the same element type as ComInspectTypeList, so the compiler will not
         * catch the two being swapped.
         */
        public List<ReturnLawStoreType> getStoreTypeList() {

            return StoreTypeList;

        }



        public void setStoreTypeList(List<ReturnLawStoreType> storeTypeList) {

            StoreTypeList = storeTypeList;

        }



        public List<ReturnLawStoreType> StoreTypeList;

        public ReturnLawChoice() {
        }


        /**
         * Stores the three lists as given, in the order comInspectTypeList, locationList,
         * storeTypeList; null values are kept.
         */
        public ReturnLawChoice(List<ReturnLawStoreType> comInspectTypeList, List<ReturnLawLocation> locationList, List<ReturnLawStoreType> storeTypeList) {
            this.ComInspectTypeList = comInspectTypeList;
            this.LocationList = locationList;
            this.StoreTypeList = storeTypeList;
        }

    }

    private static final long serialVersionUID = 1L;

    private ReturnLawChoice Content;
    private String Message;


    public ReturnLawChoice getContent() {

        return Content;

    }



    public void setContent(ReturnLawChoice content) {

        Content = content;

    }



    public String getMessage() {

        return Message;

    }



    public void setMessage(String message) {

        Message = message;

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

}
