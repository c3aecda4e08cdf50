/*
 * Models the detail of one inspection result: store and inspector fields, two dates, check and
 * process results, a result type, a list of video entries and a list of per-option results, each
 * carrying its own picture list. Ownership runs downward only: this class owns the two lists, each
 * ResultLstBean owns its PicLstBean list, and no nested type links back to its parent. The
 * accessors store and return references without copying or checking, so a list read back can be
 * changed in place by the caller.
 */
package com.jh.precisecontrolcom.electronexamine.data;

import java.util.List;

public class ElectronDetailDataInfo {


    /**
     * ResultId : 8629e6ab-fc86-4c48-bc25-adccfa26e928
     * InspectDate : 2018-11-06T18:31:36.637
     * SubDate : 2018-11-06T18:31:36.637
     * StoreId : d3cae9d3-4bbc-4f9b-a69a-500bad8baaaf
     * StoreName : 代销网点1
     * StoreAds : 大道
     * InspectUser : 巡查员甲
     * CheckResult : 0
     * ProcessResultId : 01
     * ProcessResult : 1
     * VideoLst : [{"PicId":"string","PicUrl":"string","InspectOptionResultId":"string","VideoSrc":"string"}]
     * ResultLst : [{"InspectOptionId":null,"InspectOptionText":"消防设施","StatusValue":"合格","Status":1,"Remark":"","RemarkImg":"","PicLst":[{"PicId":"0234b92a-022c-4a0c-bc7a-7a9b971389b5","PicUrl":"http://files.example/EleResultPicContainer/Normal/2018-10-25/2c34e633371045b4bfc269c0a33631e0.jpg","InspectOptionResultId":"41415b64-5ff3-4609-b038-befbb3c0af78","VideoSrc":""},{"PicId":"f24b7cdc-6b2c-49e8-96af-5a02ac210259","PicUrl":"http://files.example/EleResultPicContainer/Normal/2018-10-25/322b89b4015145b1a3aa3888015bc73e.jpg","InspectOptionResultId":"41415b64-5ff3-4609-b038-befbb3c0af78","VideoSrc":""}]}]
     */

    private String ResultId;
    /**
     * InspectDate and SubDate are timestamp strings; nothing here parses, compares or orders them.
     */
    private String InspectDate;
    private String SubDate;
    private String StoreId;
    private String StoreName;
    private String StoreAds;
    private String InspectUser;
    /**
     * CheckResult, ProcessResultId and ProcessResult are all Strings, so values such as 0 or 01 in
     * the listing are text, and "01" and "1" count as different values.
     */
    private String CheckResult;
    private String ProcessResultId;
    private String ProcessResult;
    /**
     * ReusltType and ReusltTypeValue are not in the listing above; the int reads 0 and the text
     * stays null until set, and neither is derived from the other.
     */
    private int ReusltType;
    /**
     * Both lists are null until set, so any loop over getVideoLst or getResultLst needs a null
     * check when they were never filled.
     */
    private List<VideoLstBean> VideoLst;
    private List<ResultLstBean> ResultLst;
    private String ReusltTypeValue;

    public String getResultId() {
        return ResultId;
    }

    public void setResultId(String resultId) {
        ResultId = resultId;
    }

    public String getInspectDate() {
        return InspectDate;
    }

    public void setInspectDate(String InspectDate) {
        this.InspectDate = InspectDate;
    }

    public String getSubDate() {
        return SubDate;
    }

    public void setSubDate(String subDate) {
        SubDate = subDate;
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

    public String getStoreAds() {
        return StoreAds;
    }

    public void setStoreAds(String StoreAds) {
        this.StoreAds = StoreAds;
    }

    public String getInspectUser() {
        return InspectUser;
    }

    public void setInspectUser(String InspectUser) {
        this.InspectUser = InspectUser;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public void setCheckResult(String CheckResult) {
        this.CheckResult = CheckResult;
    }

    public String getProcessResultId() {
        return ProcessResultId;
    }

    public void setProcessResultId(String processResultId) {
        ProcessResultId = processResultId;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String ProcessResult) {
        this.ProcessResult = ProcessResult;
    }

    public int getReusltType() {
        return ReusltType;
    }

    public void setReusltType(int reusltType) {
        ReusltType = reusltType;
    }

    public List<VideoLstBean> getVideoLst() {
        return VideoLst;
    }

    public void setVideoLst(List<VideoLstBean> VideoLst) {
        this.VideoLst = VideoLst;
    }

    public List<ResultLstBean> getResultLst() {
        return ResultLst;
    }

    public void setResultLst(List<ResultLstBean> ResultLst) {
        this.ResultLst = ResultLst;
    }

    public String getReusltTypeValue() {
        return ReusltTypeValue;
    }

    public void setReusltTypeValue(String reusltTypeValue) {
        ReusltTypeValue = reusltTypeValue;
    }

    /**
     * VideoLstBean has the same four fields as ResultLstBean.PicLstBean, but they are separate
     * types, so an entry of one cannot go into a list of the other without copying each field.
     */
    public static class VideoLstBean {
        /**
         * PicId : string
         * PicUrl : string
         * InspectOptionResultId : string
         * VideoSrc : string
         */

        private String PicId;
        private String PicUrl;
        /**
         * Several entries can carry the same InspectOptionResultId, as both pictures in the
         * listing do, so this id alone does not pick out one entry.
         */
        private String InspectOptionResultId;
        private String VideoSrc;

        public String getPicId() {
            return PicId;
        }

        public void setPicId(String PicId) {
            this.PicId = PicId;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public String getInspectOptionResultId() {
            return InspectOptionResultId;
        }

        public void setInspectOptionResultId(String InspectOptionResultId) {
            this.InspectOptionResultId = InspectOptionResultId;
        }

        public String getVideoSrc() {
            return VideoSrc;
        }

        public void setVideoSrc(String VideoSrc) {
            this.VideoSrc = VideoSrc;
        }
    }

    /**
     * One checked option: its id and text, an int Status with a text StatusValue, a remark, a
     * single remark image string and the pictures for that option.
     */
    public static class ResultLstBean {
        /**
         * InspectOptionId : null
         * InspectOptionText : 消防设施
         * StatusValue : 合格
         * Status : 1
         * Remark :
         * RemarkImg :
         * PicLst : [{"PicId":"0234b92a-022c-4a0c-bc7a-7a9b971389b5","PicUrl":"http://files.example/EleResultPicContainer/Normal/2018-10-25/2c34e633371045b4bfc269c0a33631e0.jpg","InspectOptionResultId":"41415b64-5ff3-4609-b038-befbb3c0af78","VideoSrc":""},{"PicId":"f24b7cdc-6b2c-49e8-96af-5a02ac210259","PicUrl":"http://files.example/EleResultPicContainer/Normal/2018-10-25/322b89b4015145b1a3aa3888015bc73e.jpg","InspectOptionResultId":"41415b64-5ff3-4609-b038-befbb3c0af78","VideoSrc":""}]
         */

        private String InspectOptionId;
        /**
         * The listing shows InspectOptionId as null while InspectOptionText is filled, so code
         * that keys results by option id must handle null ids.
         */
        private String InspectOptionText;
        private String StatusValue;
        /**
         * Status is an int code and StatusValue its text; the two are set separately, so callers
         * must keep them in step.
         */
        private int Status;
        private String Remark;
        /**
         * RemarkImg is one string, not a list, and both Remark and RemarkImg can be empty strings,
         * as in the listing.
         */
        private String RemarkImg;
        /**
         * PicLst is null until set; with two entries, as in the listing, getPicLst().size()
         * returns 2.
         */
        private List<PicLstBean> PicLst;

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

        public String getStatusValue() {
            return StatusValue;
        }

        public void setStatusValue(String statusValue) {
            StatusValue = statusValue;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemarkImg() {
            return RemarkImg;
        }

        public void setRemarkImg(String RemarkImg) {
            this.RemarkImg = RemarkImg;
        }

        public List<PicLstBean> getPicLst() {
            return PicLst;
        }

        public void setPicLst(List<PicLstBean> PicLst) {
            this.PicLst = PicLst;
        }

        /**
         * One picture of a result entry; its fields match VideoLstBean one for one.
         */
        public static class PicLstBean {
            /**
             * PicId : 0234b92a-022c-4a0c-bc7a-7a9b971389b5
             * PicUrl : http://files.example/EleResultPicContainer/Normal/2018-10-25/2c34e633371045b4bfc269c0a33631e0.jpg
             * InspectOptionResultId : 41415b64-5ff3-4609-b038-befbb3c0af78
             * VideoSrc :
             */

            private String PicId;
            private String PicUrl;
            private String InspectOptionResultId;
            /**
             * In the listing's picture entries VideoSrc is an empty string rather than null, so a
             * check for a video source must test for both.
             */
            private String VideoSrc;

            public String getPicId() {
                return PicId;
            }

            public void setPicId(String PicId) {
                this.PicId = PicId;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }

            public String getInspectOptionResultId() {
                return InspectOptionResultId;
            }

            public void setInspectOptionResultId(String InspectOptionResultId) {
                this.InspectOptionResultId = InspectOptionResultId;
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
