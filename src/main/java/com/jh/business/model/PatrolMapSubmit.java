/*
 * Models the payload for submitting one store inspection: who enforced it and when, result ids and
 * texts, coordinates as strings, a list of video entries and a list of per-option results.
 * VideoLstBean pairs a picture source with a video source. InspectOptionLstBean holds one option's
 * id, text, numeric status, status text, date, classification, remark, remark image and a list of
 * image strings. This class never creates either list, so both list getters return null until set,
 * and no field is validated.
 */
package com.jh.business.model;

import java.util.List;

public class PatrolMapSubmit {

    private String AppId;
    private String StoreId;
    private String EnforceUserId;
    private String EnforceUserName;
    private String InspectDate;
    private String InspectResultId;
    private String ProcessResultId;
    private String InspectResult;
    private String ProcessResult;
    /**
     * Longitude and Latitude are stored as text rather than numbers, so their format and precision
     * are whatever the caller sets. Nothing parses or range-checks them.
     */
    private String Longitude;
    private String Latitude;
    
    /**
     * Both lists are held by reference exactly as given to the setter, so any later change the
     * caller makes to a list also shows up in this object.
     */
    private List<VideoLstBean> VideoLst;
    private List<InspectOptionLstBean> InspectOptionLst;

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getEnforceUserId() {
        return EnforceUserId;
    }

    public void setEnforceUserId(String EnforceUserId) {
        this.EnforceUserId = EnforceUserId;
    }

    public String getEnforceUserName() {
        return EnforceUserName;
    }

    public void setEnforceUserName(String EnforceUserName) {
        this.EnforceUserName = EnforceUserName;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String InspectDate) {
        this.InspectDate = InspectDate;
    }

    public String getInspectResultId() {
        return InspectResultId;
    }

    public void setInspectResultId(String InspectResultId) {
        this.InspectResultId = InspectResultId;
    }

    public String getProcessResultId() {
        return ProcessResultId;
    }

    public void setProcessResultId(String ProcessResultId) {
        this.ProcessResultId = ProcessResultId;
    }

    public String getInspectResult() {
        return InspectResult;
    }

    public void setInspectResult(String InspectResult) {
        this.InspectResult = InspectResult;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String ProcessResult) {
        this.ProcessResult = ProcessResult;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public List<VideoLstBean> getVideoLst() {
        return VideoLst;
    }

    public void setVideoLst(List<VideoLstBean> VideoLst) {
        this.VideoLst = VideoLst;
    }

    public List<InspectOptionLstBean> getInspectOptionLst() {
        return InspectOptionLst;
    }

    public void setInspectOptionLst(List<InspectOptionLstBean> InspectOptionLst) {
        this.InspectOptionLst = InspectOptionLst;
    }

    /**
     * One media entry of the submission: a picture source and a video source, two strings that can
     * be set independently.
     */
    public static class VideoLstBean {

        private String PictureSrc;
        private String VideoSrc;

        public String getPictureSrc() {
            return PictureSrc;
        }

        public void setPictureSrc(String PictureSrc) {
            this.PictureSrc = PictureSrc;
        }

        public String getVideoSrc() {
            return VideoSrc;
        }

        public void setVideoSrc(String VideoSrc) {
            this.VideoSrc = VideoSrc;
        }
    }

    /**
     * One option's result within the submission. Unlike the String Status in PatrolCheckSubmit,
     * Status here is an int. An instance whose status was never set therefore reports 0, which a
     * caller cannot tell apart from an explicit 0.
     */
    public static class InspectOptionLstBean {

        /**
         * InspectOptionId : 	98f7af45aa024a2f98f10dce202c2075
         * InspectOptionText : 卫生
         * Status : -1
         * StatusText : 异常状态
         * ClassificationId : 99f7af45aa024a2f98f10dce202c2075
         * InspectOptionRemark : 卫生
         */

        private String InspectOptionId;
        private String InspectOptionText;
        private int Status;
        private String StatusText;
        private String SubDate;
        private String ClassificationId;
        private String InspectOptionRemark;
        private String InspectOptionRemarkImg;
        
        /**
         * ImgLst holds plain strings, not ImgLstBean objects, and starts null. Unlike the lazy
         * getters in PatrolCheckOptionModel, getImgLst never creates a list.
         */
        private List<String> ImgLst;

        /**
         * InspectOptionRemarkImg is a single string kept apart from ImgLst, and setting one never
         * changes the other.
         */
        public String getInspectOptionRemarkImg() {
			return InspectOptionRemarkImg;
		}

		public void setInspectOptionRemarkImg(String inspectOptionRemarkImg) {
			InspectOptionRemarkImg = inspectOptionRemarkImg;
		}

		public String getInspectOptionId() {
            return InspectOptionId;
        }

        public void setInspectOptionId(String InspectOptionId) {
            this.InspectOptionId = InspectOptionId;
        }

        public String getInspectOptionText() {
            return InspectOptionText;
        }

        public void setInspectOptionText(String InspectOptionText) {
            this.InspectOptionText = InspectOptionText;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String StatusText) {
            this.StatusText = StatusText;
        }

        /**
         * SubDate is kept as a string in whatever date format the caller supplies; nothing parses
         * it here.
         */
        public String getSubDate() {
            return SubDate;
        }

        public void setSubDate(String SubDate) {
            this.SubDate = SubDate;
        }

        public String getClassificationId() {
            return ClassificationId;
        }

        public void setClassificationId(String ClassificationId) {
            this.ClassificationId = ClassificationId;
        }

        public String getInspectOptionRemark() {
            return InspectOptionRemark;
        }

        public void setInspectOptionRemark(String InspectOptionRemark) {
            this.InspectOptionRemark = InspectOptionRemark;
        }

        public List<String> getImgLst() {
            return ImgLst;
        }

        public void setImgLst(List<String> ImgLst) {
            this.ImgLst = ImgLst;
        }

        /**
         * A nested type with the same two string fields as VideoLstBean. The ImgLst field is typed
         * List<String>, so values of this type are not stored in it.
         */
        public static class ImgLstBean {

            private String PictureSrc;
            private String VideoSrc;

            public String getPictureSrc() {
                return PictureSrc;
            }

            public void setPictureSrc(String PictureSrc) {
                this.PictureSrc = PictureSrc;
            }

            public String getVideoSrc() {
                return VideoSrc;
            }

            public void setVideoSrc(String VideoSrc) {
                this.VideoSrc = VideoSrc;
            }
        }
    }
}
