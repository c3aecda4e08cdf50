package com.jh.live.tasks.dtos.results;

import java.io.Serializable;
import java.util.ArrayList;

public class ResLiveBoxChannel implements Serializable {
    private ArrayList<Data> data;
    private boolean IsSuccess;
    private String Message;

    public ArrayList<Data> getData() {
        return data;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public static class Data implements Serializable {
        private String isAdd;
        private String channelNumber;
        private String serialNumber;

        public String getIsAdd() {
            return isAdd;
        }

        public void setIsAdd(String value) {
            isAdd = value;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }
}
