package com.jh.live.ad.network.results;

import java.util.List;

/**
 * Answer to RequestDevicePayServer: one entry per device, telling whether its service is valid.
 */
public class DevicePayServerResult {
    private boolean IsSuccess;
    private String Message;
    private List<DataBean> Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        private String SN;
        private boolean IsValid;

        public String getSN() {
            return SN;
        }

        public void setSN(String SN) {
            this.SN = SN;
        }

        public boolean isIsValid() {
            return IsValid;
        }

        public void setIsValid(boolean isValid) {
            IsValid = isValid;
        }
    }
}
