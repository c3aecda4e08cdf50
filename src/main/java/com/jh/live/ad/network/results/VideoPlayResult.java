package com.jh.live.ad.network.results;

/**
 * Answer to RequestVideoPlay: whether the device may be played, whether plays are limited and
 * counted, and for how many seconds a limited play lasts.
 */
public class VideoPlayResult {
    private boolean IsSuccess;
    private String Message;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public static class DataBean {
        private String AppId;
        private boolean CanPlay;
        private boolean IsLimitPlay;
        private boolean IsUpdate;
        private int VideoDur;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public boolean isCanPlay() {
            return CanPlay;
        }

        public void setCanPlay(boolean canPlay) {
            CanPlay = canPlay;
        }

        public boolean isIsLimitPlay() {
            return IsLimitPlay;
        }

        public void setIsLimitPlay(boolean isLimitPlay) {
            IsLimitPlay = isLimitPlay;
        }

        public boolean isIsUpdate() {
            return IsUpdate;
        }

        public void setIsUpdate(boolean isUpdate) {
            IsUpdate = isUpdate;
        }

        public int getVideoDur() {
            return VideoDur;
        }

        public void setVideoDur(int videoDur) {
            VideoDur = videoDur;
        }
    }
}
